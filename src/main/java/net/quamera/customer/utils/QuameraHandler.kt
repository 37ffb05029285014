/*
 * Main-looper Handler that keeps an Espresso idling resource busy from the moment a delayed action
 * is posted until it has run. counter tracks how many increments are still open, so cancelling can
 * release them. Both paths lock on the handler instance.
 */
package net.quamera.customer.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import net.quamera.customer.lib.connection.utils.EspressoIdlingResource

class QuameraHandler : Handler(Looper.getMainLooper()) {

    private var counter = 0

    @SuppressLint("PostDelayedAction")
    @JvmOverloads
    fun postDelayedAction(delay: Int = 500, action: Runnable) {
        synchronized(this) {
            // Incrementing before posting keeps tests waiting through the whole delay.
            EspressoIdlingResource.increment()
            counter++
            postDelayed({
                synchronized(this) {
                    action.run()
                    // Decremented only after the action has run, so tests see idle after its
                    // effects.
                    EspressoIdlingResource.decrement()
                    counter--
                }
            }, delay.toLong())
        }
    }

    @JvmOverloads
    fun safeRemoveCallbacksAndMessages(token: Any? = null) {
        synchronized(this) {
            removeCallbacksAndMessages(token)
            // The range is fixed at loop entry. With counter 3, it decrements three times and
            // counter ends at 0.
            for (index in 0 until counter) {
                EspressoIdlingResource.decrement()
                counter--
            }
        }
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun postDelayedActionOnNewHandler(delay: Int = 500, action: Runnable) {
            // Each call makes a new handler, so its posts cannot be cleared through another
            // instance.
            QuameraHandler().postDelayedAction(delay, action)
        }
    }
}
