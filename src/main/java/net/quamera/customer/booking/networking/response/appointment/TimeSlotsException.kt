/*
 * Signals that no first available time slot was found. It carries the title, description and
 * go-back button resources for the error screen, plus the "first-available-time-slot-not-found"
 * code.
 */
package net.quamera.customer.booking.networking.response.appointment

import androidx.annotation.StringRes
import net.quamera.customer.basic.R

sealed class TimeSlotsException(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val primaryButton: Int,
    val errorCode: String,
) : Exception() {
    class FirstAvailableTimeSlotNotFound : TimeSlotsException(
        titleRes = R.string.streamlined_booking_timeslot_not_found_error_title,
        descriptionRes = R.string.streamlined_booking_timeslot_not_found_error_description,
        primaryButton = R.string.go_back,
        errorCode = TimeSlotsErrorCode.FirstAvailableTimeSlotNotFound.code,
    )
}
