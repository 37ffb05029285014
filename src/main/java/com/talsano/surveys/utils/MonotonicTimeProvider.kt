package com.talsano.surveys.utils

/**
 * Time that never goes backwards, for measuring waits.
 */
fun interface MonotonicTimeProvider {
    fun elapsedTimeMillis(): Long
}
