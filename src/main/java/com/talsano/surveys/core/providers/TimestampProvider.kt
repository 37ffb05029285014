package com.talsano.surveys.core.providers

/**
 * Wall-clock time in milliseconds.
 */
fun interface TimestampProvider {
    fun currentTimeMillis(): Long
}
