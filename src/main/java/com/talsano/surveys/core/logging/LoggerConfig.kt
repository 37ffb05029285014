package com.talsano.surveys.core.logging

/**
 * With enabled false the SDK logs nothing.
 */
data class LoggerConfig(
    val enabled: Boolean,
)
