/*
 * Enumerates twelve appointment statuses, with UNKNOWN as its own entry alongside the named ones.
 */
package net.quamera.customer.appointment.api.model

enum class AppointmentStatus {
    ACCEPTED,
    CANCELED,
    DECLINED,
    FINISHED,
    MODIFIED,
    PROPOSED,
    NO_SHOW,
    WAITING_CONFIRMATION,
    PENDING_PAYMENT,
    REJECTED,
    UNVERIFIED,
    UNKNOWN
}
