/*
 * A single bookable slot, identified only by its time of day.
 */
package net.quamera.customer.features.bookingavailability.api.model

import java.time.LocalTime

data class BookingAvailabilitySlot(
    val time: LocalTime,
)
