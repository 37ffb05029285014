/*
 * Describes why scheduling a draft failed. Each case fixes the title, description and button
 * resources for its error screen, plus an errorCode from ScheduleDraftErrorCode. The exceptions
 * are built without a message, so callers must read these fields instead of message.
 */
package net.quamera.customer.booking.networking.response.appointment

import androidx.annotation.StringRes
import net.quamera.customer.basic.R

sealed class ScheduleDraftException(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val primaryButton: Int,
    @StringRes val secondaryButton: Int? = null,
    val errorCode: String,
): Exception() {
    class LeadTimeError: ScheduleDraftException(
        titleRes = R.string.streamlined_booking_timeslot_not_available_error_title,
        descriptionRes = R.string.streamlined_booking_timeslot_not_available_error_description,
        primaryButton = R.string.streamlined_booking_timeslot_not_available_error_find_next_slot_button,
        secondaryButton = R.string.go_back,
        errorCode = ScheduleDraftErrorCode.LeadTimeError.code,
    )
    /**
     * Uses cancel as its only action and leaves out secondaryButton, unlike the two time-slot
     * cases.
     */
    class ServiceNoLongerAvailable: ScheduleDraftException(
        titleRes = R.string.streamlined_booking_service_no_longer_available_error_title,
        descriptionRes = R.string.streamlined_booking_service_no_longer_available_error_description,
        primaryButton = R.string.cancel,
        errorCode = ScheduleDraftErrorCode.ServiceNoLongerAvailable.code,
    )
    /**
     * Uses the same resources as LeadTimeError; only errorCode differs.
     */
    class ScheduleTimeSlotConflict: ScheduleDraftException(
        titleRes = R.string.streamlined_booking_timeslot_not_available_error_title,
        descriptionRes = R.string.streamlined_booking_timeslot_not_available_error_description,
        primaryButton = R.string.streamlined_booking_timeslot_not_available_error_find_next_slot_button,
        secondaryButton = R.string.go_back,
        errorCode = ScheduleDraftErrorCode.ScheduleTimeSlotConflict.code,
    )
}
