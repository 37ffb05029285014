/*
 * Runs execute with the listener at most once, posted to a Handler's looper; deliverSdk schedules
 * it, and later calls return early once a run is pending or done.
 */
package com.salesforce.marketingcloud.inappmessagingfeature

import android.os.Handler
import android.os.Looper

abstract class WhenReadyHandler(
    looper: Looper?,
    val listener: WhenReadyListener
) {
    /**
     * Uses the given looper, else the calling thread's, else the main looper.
     */
    private val handler: Handler = Handler(looper ?: Looper.myLooper() ?: Looper.getMainLooper())

    @Volatile
    var completed: Boolean = false
        private set

    @Volatile
    private var running: Boolean = false


    abstract fun execute(listener: WhenReadyListener)

    fun deliverSdk() {
        synchronized(this) {
            if (completed || running) return
            running = true
            handler.post(runnable)
        }
    }

    private val runnable = Runnable {
        synchronized(this) {
            if (!completed) {
                execute(listener)
                completed = true
            }
        }
    }
}
