/*
 * Wraps the last appointment's booked-from time, a LocalDateTime without time zone.
 */
package net.quamera.customer.features.businessdetails.impl.domain.model

import java.time.LocalDateTime

internal data class LastAppointment(
    val bookedFrom: LocalDateTime,
)
