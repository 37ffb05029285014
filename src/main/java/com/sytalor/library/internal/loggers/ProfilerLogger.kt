package com.sytalor.library.internal.loggers

/**
 * Logging entry for the Kotlin tasks; errors go to the report hub.
 */
object ProfilerLogger {
    @JvmStatic
    fun e(tag: String, msg: String, throwable: Exception) {
        ErrorReportHub.report(tag, msg, throwable)
    }
}
