package com.talsano.surveys.core.queue

/**
 * The wait before retry attemptNumber (1 for the first retry); a negative value means no more
 * retries.
 */
interface BackoffStrategy {
    fun getDelayMillis(attemptNumber: Int): Long
}
