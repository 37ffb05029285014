/*
 * Holds string keys for performance trace names and a country attribute.
 */
package net.quamera.customer.utils

object PerformanceUtils {
    const val TRACE_SPLASH_ENDED = "splash_ended"
    const val TRACE_APP_STARTED = "app_started"

    const val ATTRIBUTE_COUNTRY = "country"
}
