/*
 * Booking error component kinds, each reported to analytics by its string value.
 */
package net.quamera.customer.booking.utils.analytics

enum class ErrorComponentType(val value: String) {
    MODAL("modal"),
    FULL_SCREEN("full-screen"),
    TOAST("toast"),
}
