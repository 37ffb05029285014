/*
 * Lists the appointment actions whose compatibility can be checked, each mapping to one request
 * parameter.
 */
package net.quamera.customer.booking.utils.compatibility

enum class AppointmentCompatibilityFeature {
    BOOK_AGAIN,
    EDIT,
}
