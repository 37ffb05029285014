/*
 * Ties an error constant to the exact code string compared against server replies.
 */
package net.quamera.customer.booking.networking.response.appointment

enum class BookAgainAppointmentErrorCode(val code: String) {
    BookAgainNotPossibleForAppointment("book-again-not-possible-for-appointment")
}
