/*
 * One calendar date together with the time slots offered on it.
 */
package net.quamera.customer.features.bookingavailability.api.model

import java.time.LocalDate

data class BookingAvailabilityDay(
    val date: LocalDate,
    val slots: List<BookingAvailabilitySlot>,
)
