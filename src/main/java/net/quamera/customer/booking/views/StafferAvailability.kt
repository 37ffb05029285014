/*
 * Three states of staffer availability; only AvailableFrom carries data, a plain string.
 */
package net.quamera.customer.booking.views

sealed class StafferAvailability {
    data object Available : StafferAvailability()
    data class AvailableFrom(val from: String) : StafferAvailability()
    data object Unavailable : StafferAvailability()
}
