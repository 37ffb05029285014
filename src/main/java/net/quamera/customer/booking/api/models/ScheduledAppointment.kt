/*
 * Holds one booked appointment: optional id, status, time window, business name and address,
 * version, and its sub-bookings.
 */
package net.quamera.customer.booking.api.models

import java.time.LocalDateTime

data class ScheduledAppointment(
    val id: String?,
    val status: ScheduledAppointmentStatus?,
    val bookedFrom: LocalDateTime?,
    val bookedTill: LocalDateTime?,
    val businessName: String?,
    val businessAddress: String?,
    val subbookings: List<ScheduledSubbooking>,
    val version: Long?,
)
