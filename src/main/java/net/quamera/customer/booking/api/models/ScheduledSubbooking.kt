/*
 * Pairs a sub-booking's optional id with its service; ScheduledAppointment keeps a list of these.
 */
package net.quamera.customer.booking.api.models

data class ScheduledSubbooking(
    val id: String?,
    val service: ScheduledService?,
)
