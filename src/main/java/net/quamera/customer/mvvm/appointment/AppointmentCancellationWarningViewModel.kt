/*
 * Runs a warning screen shown before an appointment is cancelled. start stores the booking source,
 * business id and appointment uid for analytics and reports VIEW_OPENED. Each action logs one
 * booking event under the CANCELLATION_WARNING screen name before finishing. A confirmed cancel is
 * told apart only by applyResultOk on the exit object, while back and keep-the-booking both return
 * a plain exit. start must come first, because reportEvent reads the lateinit booking source.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class AppointmentCancellationWarningViewModel :
    BaseViewModel<AppointmentCancellationWarningViewModel.EntryDataObject>() {

    private lateinit var bookingSource: AnalyticsConstants.BookingSource
    private var businessId = 0
    private var appointmentUid = 0

    override fun start(data: EntryDataObject) {
        bookingSource = data.bookingSource
        // Falls back to 0 when the appointment details have no business.
        businessId = data.appointmentDetails.business?.id ?: 0
        appointmentUid = data.appointmentDetails.appointmentUid

        reportEvent(BookingEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportEvent(BookingEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onCancelAppointmentClicked() {
        reportEvent(BookingEventAction.CANCEL_APPOINTMENT_CLICKED)
        // applyResultOk is the only difference from the back exit, so callers must check it to see
        // that cancelling was confirmed.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    fun onKeepTheBookingClicked() {
        // Keeping the booking logs CANCEL_CLICKED and returns the same plain exit as back.
        backPressed()
    }

    private fun reportEvent(eventAction: BookingEventAction) {
        analyticsResolver.reportBookingAction(
            eventAction,
            BookingScreenName.CANCELLATION_WARNING,
            BookingEventParams(
                bookingSource = bookingSource,
                businessId = businessId,
                appointmentUid = appointmentUid,
            )
        )
    }

    class EntryDataObject(
        val bookingSource: AnalyticsConstants.BookingSource,
        val appointmentDetails: AppointmentDetails,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.CANCELLATION_WARNING
    )

    /**
     * This exit has no fields, so the outcome travels only through applyResultOk.
     */
    class ExitDataObject : BaseExitDataObject()
}
