package com.talsano.surveys.helpers

import com.talsano.surveys.core.logging.SdkLogger

/**
 * The logger handed around the SDK; it forwards every call to the SDK logger it wraps.
 */
class TalsanoLogger(private val sdkLogger: SdkLogger) : SdkLogger {
    override fun info(tag: String, message: String) = sdkLogger.info(tag, message)
    override fun warn(tag: String, message: String) = sdkLogger.warn(tag, message)
    override fun error(tag: String, message: String, throwable: Throwable?) = sdkLogger.error(tag, message, throwable)
}
