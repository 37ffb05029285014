/*
 * Supplies the code string used by TimeSlotsException.FirstAvailableTimeSlotNotFound.
 */
package net.quamera.customer.booking.networking.response.appointment

enum class TimeSlotsErrorCode(val code: String) {
    FirstAvailableTimeSlotNotFound("first-available-time-slot-not-found"),
}
