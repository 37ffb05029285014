/*
 * Models edit failures for a draft appointment as a sealed exception. Each case carries string
 * resource IDs for the title, description and button, plus an error code from
 * EditAppointmentErrorCode.
 */
package net.quamera.customer.booking.networking.response.appointment

import androidx.annotation.StringRes
import net.quamera.customer.basic.R

sealed class DraftEditException(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val primaryButton: Int,
    val errorCode: String,
) : Exception() {
    class AppointmentCannotBeEdited : DraftEditException(
        titleRes = R.string.streamlined_booking_edit_error_title,
        descriptionRes = R.string.streamlined_booking_edit_error_description,
        primaryButton = R.string.go_back,
        errorCode = EditAppointmentErrorCode.AppointmentCannotBeEdited.code,
    )
    /**
     * This case shows exactly the same text and button as AppointmentCannotBeEdited. Only
     * errorCode, "edit-appointment-failed", tells the two apart.
     */
    class EditAppointmentFailed : DraftEditException(
        titleRes = R.string.streamlined_booking_edit_error_title,
        descriptionRes = R.string.streamlined_booking_edit_error_description,
        primaryButton = R.string.go_back,
        errorCode = EditAppointmentErrorCode.EditAppointmentFailed.code,
    )
}
