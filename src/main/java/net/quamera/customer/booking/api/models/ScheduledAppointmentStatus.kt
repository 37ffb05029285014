/*
 * Lists the four values a ScheduledAppointment status can take.
 */
package net.quamera.customer.booking.api.models

enum class ScheduledAppointmentStatus {
    ACCEPTED,
    WAITING_CONFIRMATION,
    PENDING_PAYMENT,
    UNEXPECTED_STATUS,
}
