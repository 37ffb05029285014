/*
 * Query for one service variant's availability starting at a date, with an optional end date that
 * defaults to null.
 */
package net.quamera.customer.features.bookingavailability.api.model

import java.time.LocalDate

data class BookingAvailabilityQuery(
    val businessId: Int,
    val serviceVariantId: Int,
    val startDate: LocalDate,
    val endDate: LocalDate? = null,
)
