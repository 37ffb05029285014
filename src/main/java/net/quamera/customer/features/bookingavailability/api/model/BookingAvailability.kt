/*
 * Availability result for one business, with its list of bookable days.
 */
package net.quamera.customer.features.bookingavailability.api.model

data class BookingAvailability(
    val businessId: Int,
    val available: Boolean,
    val days: List<BookingAvailabilityDay>,
)
