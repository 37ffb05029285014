/*
 * Maps the networking layer's appointment status onto the booking module's scheduled status,
 * passing the three statuses that are handled through by name.
 */
@file:JvmName("AppointmentScheduleUtilsKt")

package net.quamera.customer.booking.api

import net.quamera.customer.booking.api.models.ScheduledAppointmentStatus
import net.quamera.customer.booking.networking.response.appointment.AppointmentStatus

fun AppointmentStatus.mapToScheduledAppointmentStatus(): ScheduledAppointmentStatus {
    return when (this) {
        AppointmentStatus.ACCEPTED -> ScheduledAppointmentStatus.ACCEPTED
        AppointmentStatus.WAITING_CONFIRMATION -> ScheduledAppointmentStatus.WAITING_CONFIRMATION
        // Any status not listed above collapses into UNEXPECTED_STATUS, so the mapping never
        // fails.
        AppointmentStatus.PENDING_PAYMENT -> ScheduledAppointmentStatus.PENDING_PAYMENT
        else -> ScheduledAppointmentStatus.UNEXPECTED_STATUS
    }
}
