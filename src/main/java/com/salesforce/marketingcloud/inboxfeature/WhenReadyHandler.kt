/*
 * Runs the subclass's execute at most once on a Handler thread: deliverSdk posts one runnable, and
 * that runnable sets completed after execute returns, so later calls post nothing.
 */
package com.salesforce.marketingcloud.inboxfeature

import android.os.Handler
import android.os.Looper

abstract class WhenReadyHandler(looper: Looper?, val listener: WhenReadyListener) {

    @Volatile
    private var running = false

    @Volatile
    var completed = false
        private set

    private val runnable = Runnable {
        synchronized(this@WhenReadyHandler) {
            if (!completed) {
                execute(listener)
                completed = true
            }
        }
    }

    /**
     * Uses the given looper, then the calling thread's looper, then the main looper.
     */
    private val handler = Handler(looper ?: Looper.myLooper() ?: Looper.getMainLooper())

    abstract fun execute(listener: WhenReadyListener)

    fun deliverSdk() {
        synchronized(this) {
            if (!completed && !running) {
                running = true
                handler.post(runnable)
            }
        }
    }
}
