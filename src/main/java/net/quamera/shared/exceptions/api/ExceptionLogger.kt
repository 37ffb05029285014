package net.quamera.shared.exceptions.api

/**
 * Sink for non-fatal throwables that should be recorded without stopping the caller.
 */
interface ExceptionLogger {
    fun reportException(throwable: Throwable)
}
