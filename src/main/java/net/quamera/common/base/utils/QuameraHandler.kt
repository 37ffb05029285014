/*
 * Main-thread handler that posts delayed actions while keeping an Espresso idling resource busy,
 * so UI tests wait for them. Each post increments both the resource and a local counter, and
 * running or removing the action decrements them.
 */
package net.quamera.common.base.utils

import android.os.Handler
import android.os.Looper
import net.quamera.customer.lib.connection.utils.EspressoIdlingResource

class QuameraHandler : Handler(Looper.getMainLooper()) {

    companion object {

        const val DEFAULT_DELAY = 500

        @JvmStatic
        fun postDelayedActionOnNewHandler(delay: Int = DEFAULT_DELAY, action: Runnable) {
            QuameraHandler().postDelayedAction(delay, action)
        }

        @JvmStatic
        fun postDelayedActionOnNewHandler(action: Runnable) {
            postDelayedActionOnNewHandler(DEFAULT_DELAY, action)
        }
    }

    /**
     * Number of posted actions not yet run or removed; used to balance the idling resource on
     * removal.
     */
    private var counter = 0

    fun postDelayedAction(delay: Int = DEFAULT_DELAY, action: Runnable) {
        synchronized(this) {
            EspressoIdlingResource.increment()
            counter++
            postDelayed({
                // The action runs before the decrement, so tests stay blocked until it finishes.
                synchronized(this) {
                    action.run()
                    EspressoIdlingResource.decrement()
                    counter--
                }
            }, delay.toLong())
        }
    }

    fun postDelayedAction(action: Runnable) = postDelayedAction(DEFAULT_DELAY, action)

    @JvmOverloads
    fun safeRemoveCallbacksAndMessages(token: Any? = null) = synchronized(this) {
        removeCallbacksAndMessages(token)

        // Ensure EspressoIdlingResource is empty
        repeat(counter) {
            EspressoIdlingResource.decrement()
            counter--
        }
    }
}
