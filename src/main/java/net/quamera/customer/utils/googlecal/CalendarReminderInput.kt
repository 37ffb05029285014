package net.quamera.customer.utils.googlecal

/**
 * All fields are nullable. A null bookedFrom, bookedTill or businessName is reported by
 * CalendarReminderMissingFieldsException.
 */
data class CalendarReminderInput(
    val appointmentId: String?,
    val bookedFrom: Long?, // in millis
    val bookedTill: Long?, // in millis
    val businessName: String?,
    val serviceNames: String?, // all service names divided by ", "
    val description: String?,
    val location: String?
)
