/*
 * Three availability states for a staffer, each holding an optional message.
 */
package net.quamera.customer.booking.views.staffers

sealed class StafferAvailabilityParams {
    /**
     * Abstract here so any state's message can be read without matching the subtype; null is
     * allowed.
     */
    abstract val message: String?

    data class Unavailable(
        override val message: String?,
    ) : StafferAvailabilityParams()

    data class AvailableFrom(
        override val message: String?,
    ) : StafferAvailabilityParams()

    data class Available(
        override val message: String?,
    ) : StafferAvailabilityParams()
}
