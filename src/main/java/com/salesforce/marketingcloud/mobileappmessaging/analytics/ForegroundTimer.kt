package com.salesforce.marketingcloud.mobileappmessaging.analytics

import android.os.Handler
import android.os.Looper

/**
 * Repeating timer that invokes [onFired] on the given handler at a fixed interval
 */
class ForegroundTimer(
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val onFired: () -> Unit
) {
    @Volatile
    private var intervalMs = 0L
    private val lock = Any()

    val currentIntervalMs: Long
        get() = intervalMs

    private val runnable = object : Runnable {
        override fun run() {
            // The lock is held through onFired and the re-post, so a concurrent start() or stop()
            // waits for the tick to finish.
            synchronized(lock) {
                onFired()
                if (intervalMs > 0) {
                    // Re-posts only while the interval is positive. stop() zeroes it under the
                    // lock, so a tick in progress cannot schedule another.
                    handler.postDelayed(this, intervalMs)
                }
            }
        }
    }

    /**
     * Starts the timer for a specific interval
     * @param intervalMs interval in ms
     */
    fun start(intervalMs: Long) {
        synchronized(lock) {
            // Always cancel any existing pending runnables.
            handler.removeCallbacks(runnable)
            this.intervalMs = intervalMs
            // An interval of 0 fires once with no delay and never repeats.
            handler.postDelayed(runnable, intervalMs)
        }
    }

    /**
     * Stops the timer
     */
    fun stop() {
        synchronized(lock) {
            intervalMs = 0L
            handler.removeCallbacks(runnable)
        }
    }

}
