package com.talsano.surveys.helpers

/**
 * The SDK's plain logging calls.
 */
interface Logger {
    fun log(message: String)
    fun logException(message: String, exception: Exception)
    fun logException(exception: Exception)
}
