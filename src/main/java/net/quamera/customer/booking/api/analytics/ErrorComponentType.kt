/*
 * Lists the error presentation kinds, and each one holds a lowercase string value.
 */
package net.quamera.customer.booking.api.analytics

enum class ErrorComponentType(val value: String) {
    MODAL("modal"),
    FULL_SCREEN("full-screen"),
    TOAST("toast")
}
