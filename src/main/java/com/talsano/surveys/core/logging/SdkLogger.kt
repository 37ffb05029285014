package com.talsano.surveys.core.logging

import com.talsano.surveys.helpers.Logger

/**
 * Tagged logging of the SDK. The plain Logger calls go to the "Talsano" tag.
 */
interface SdkLogger : Logger {
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String)
    fun error(tag: String, message: String, throwable: Throwable? = null)

    override fun log(message: String) = info(DEFAULT_TAG, message)
    override fun logException(message: String, exception: Exception) = error(DEFAULT_TAG, message, exception)
    override fun logException(exception: Exception) = error(DEFAULT_TAG, exception.message.orEmpty(), exception)

    companion object {
        const val DEFAULT_TAG = "Talsano"
    }
}
