/*
 * Computes retry delays as a four-second base, plus a part that doubles with each attempt, plus 1
 * to 1000 ms of random jitter. It returns -1 once the attempt limit is passed.
 */
package com.talsano.surveys.core.queue

import kotlin.math.pow

class JitterBackoffStrategy(private val maxAttempts: Int) : BackoffStrategy {
    override fun getDelayMillis(attemptNumber: Int): Long {
        // An attempt equal to maxAttempts still gets a delay; only larger attempt numbers return
        // -1.
        if(attemptNumber > maxAttempts) {
            return -1L
        }
        val jitter = (1..MAX_JITTER_MS).random().toLong()
        // Attempt 3 gives 2^2*1000 = 4000 plus the 4000 base plus jitter, so 8001 to 9000 ms. An
        // attempt of zero or less skips the exponential part.
        return when {
            attemptNumber <= 0 -> jitter + BASE_DELAY_MS
            else -> calculateExponentialDelay(
                attemptNumber
            ) + BASE_DELAY_MS + jitter
        }
    }

    // Capped so that the exponential part plus the base delay stays within MAX_DELAY_MS
    private fun calculateExponentialDelay(attemptNumber: Int) =
        minOf(
            (2.0.pow(attemptNumber - 1) * MILLIS_IN_SECOND).toLong(),
            MAX_DELAY_MS - BASE_DELAY_MS
        )
    companion object {
        private const val MILLIS_IN_SECOND = 1000
        private const val BASE_DELAY_MS = 4 * MILLIS_IN_SECOND.toLong()
        private const val MAX_DELAY_MS = 15 * 60 * MILLIS_IN_SECOND.toLong() // 15 minutes max delay
        private const val MAX_JITTER_MS = MILLIS_IN_SECOND
    }
}
