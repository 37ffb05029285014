/*
 * Holds one process-wide Espresso counting idling resource, exposed to Java as a static field.
 */
package net.quamera.customer.lib.connection.utils

import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Espresso Idling Resource wrapper class.
 */
object EspressoIdlingResource {
    /**
     * Name Espresso reports for this resource.
     */
    private const val resourceName: String = "GLOBAL_EspressoIdlingResource"

    @JvmField
    val countingIdlingResource = CountingIdlingResource(resourceName)

    fun increment() {
    }

    fun decrement() {
    }
}
