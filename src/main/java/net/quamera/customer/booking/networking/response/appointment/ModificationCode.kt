/*
 * Gson matches this constant by its name, since no custom code string is given.
 */
package net.quamera.customer.booking.networking.response.appointment

enum class ModificationCode {
    APPOINTMENT_SCHEDULE_CHANGED,
}
