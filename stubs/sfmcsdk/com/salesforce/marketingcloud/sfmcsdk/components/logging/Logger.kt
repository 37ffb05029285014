// Stand-in for the SFMC SDK core (not served): module loggers writing to android.util.Log when enabled.
package com.salesforce.marketingcloud.sfmcsdk.components.logging

import android.util.Log

enum class LogLevel(val priority: Int) { DEBUG(Log.DEBUG), WARN(Log.WARN), ERROR(Log.ERROR), NONE(Int.MAX_VALUE) }

fun interface LogListener {
    fun out(level: LogLevel, tag: String, message: String, throwable: Throwable?)

    class AndroidLogger : LogListener {
        override fun out(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
            Log.println(level.priority, tag, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }
}

abstract class Logger {
    abstract val module: ModuleLogger

    fun createTag(vararg parts: String): String = module.tagPrefix + parts.joinToString("_")

    fun d(tag: String, throwable: Throwable? = null, message: () -> String) = log(LogLevel.DEBUG, tag, throwable, message)
    fun w(tag: String, throwable: Throwable? = null, message: () -> String) = log(LogLevel.WARN, tag, throwable, message)
    fun e(tag: String, throwable: Throwable? = null, message: () -> String) = log(LogLevel.ERROR, tag, throwable, message)

    private fun log(level: LogLevel, tag: String, throwable: Throwable?, message: () -> String) {
        val listener = listener ?: return
        if (level.priority < logLevel.priority || module !in modules) return
        listener.out(level, module.tagPrefix + tag, runCatching(message).getOrElse { "log message failed: $it" }, throwable)
    }

    companion object {
        @Volatile internal var logLevel: LogLevel = LogLevel.NONE
        @Volatile internal var listener: LogListener? = null
        @Volatile internal var modules: Set<ModuleLogger> = emptySet()

        fun configure(level: LogLevel, logListener: LogListener?, vararg forModules: ModuleLogger) {
            logLevel = level
            listener = logListener
            modules = if (forModules.isEmpty()) ModuleLogger.entries.toSet() else forModules.toSet()
        }
    }
}

object EngagementLogger : Logger() { override val module = ModuleLogger.ENGAGEMENT }
object DataCloudLogger : Logger() { override val module = ModuleLogger.DATA_CLOUD }
object PersonalizationLogger : Logger() { override val module = ModuleLogger.PERSONALIZATION }
object UnifiedLogger : Logger() { override val module = ModuleLogger.UNIFIED }
object PushLogger : Logger() { override val module = ModuleLogger.PUSH }
object MAMLogger : Logger() { override val module = ModuleLogger.MAM }
object IAMLogger : Logger() { override val module = ModuleLogger.IAM }
