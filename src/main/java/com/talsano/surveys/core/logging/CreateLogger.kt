/*
 * JvmName lets Java callers reach createLogger as LoggerFactory.createLogger. The returned logger
 * checks config.enabled on every call and passes nothing to Logcat while it is false.
 */
@file:JvmName("LoggerFactory")
package com.talsano.surveys.core.logging

import android.util.Log

/**
 * A logger writing to Logcat under "Talsano/<tag>", each message prefixed with the SDK version.
 */
fun createLogger(version: String, config: LoggerConfig): SdkLogger = LogcatSdkLogger(version, config)

private class LogcatSdkLogger(
    private val version: String,
    private val config: LoggerConfig,
) : SdkLogger {
    override fun info(tag: String, message: String) {
        if (config.enabled) Log.i(logTag(tag), format(message))
    }

    override fun warn(tag: String, message: String) {
        if (config.enabled) Log.w(logTag(tag), format(message))
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        if (config.enabled) Log.e(logTag(tag), format(message), throwable)
    }

    // A tag of "Queue" becomes "Talsano/Queue".
    private fun logTag(tag: String) = "Talsano/$tag"

    // Each message is prefixed with the version in square brackets.
    private fun format(message: String) = "[$version] $message"
}
