package com.salesforce.marketingcloud.pushfeature

import android.os.Handler
import android.os.Looper

/**
 * An abstract class that sends execution to a [Handler]
 */
internal abstract class WhenReadyHandler(
    private val looper: Looper?,
    val listener: WhenReadyListener,
) {
    @Volatile
    var completed = false
        private set

    @Volatile
    private var running = false

    private val runnable =
        Runnable {
            // Inside this lambda, this is the enclosing handler, so the check shares the lock used
            // by deliverSdk. completed is set only after execute returns.
            synchronized(this) {
                if (!completed) {
                    execute(listener)
                    completed = true
                }
            }
        }

    /**
     * Resolved once, at construction: the given looper, else the constructing thread's looper,
     * else the main looper.
     */
    private val handler = Handler(looper ?: Looper.myLooper() ?: Looper.getMainLooper())

    /**
     * Posts the delivery to the handler once; later calls are ignored
     */
    fun deliverSdk() {
        synchronized(this) {
            if (completed || running) {
                return
            }

            // running is never cleared, so at most one post is ever made.
            running = true
            handler.post(runnable)
        }
    }

    abstract fun execute(listener: WhenReadyListener)
}
