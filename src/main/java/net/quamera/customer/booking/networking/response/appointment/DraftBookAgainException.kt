/*
 * Defines the error raised when a draft cannot be booked again. It bundles the string resources
 * for its error screen with a code string taken from BookAgainAppointmentErrorCode.
 */
package net.quamera.customer.booking.networking.response.appointment

import androidx.annotation.StringRes
import net.quamera.customer.basic.R

sealed class DraftBookAgainException(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val primaryButton: Int,
    val errorCode: String,
) : Exception() {
    /**
     * This is the only case. Its errorCode comes from the matching enum entry rather than a
     * literal.
     */
    class BookAgainNotPossibleForAppointment : DraftBookAgainException(
        titleRes = R.string.streamlined_booking_book_again_error_title,
        descriptionRes = R.string.streamlined_booking_book_again_error_description,
        primaryButton = R.string.streamlined_booking_book_again_error_button,
        errorCode = BookAgainAppointmentErrorCode.BookAgainNotPossibleForAppointment.code,
    )
}
