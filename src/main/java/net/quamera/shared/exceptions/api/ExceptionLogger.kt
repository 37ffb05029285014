package net.quamera.shared.exceptions.api

/**
 * Sink for non-fatal throwables that should be recorded without stopping the caller.
 */
interface ExceptionLogger {
    fun reportException(throwable: Throwable)

    /**
     * Attaches a key to later reports, replacing an earlier value of the same key.
     */
    fun setCustomKey(key: String, value: String)
}
