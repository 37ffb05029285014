/*
 * Runs the screen that asks the user to confirm cancelling an appointment. start copies the
 * booking source, business id and appointment uid from the entry data for analytics, builds the
 * box parameters the UI shows, and reports VIEW_OPENED. Each user action reports one booking event
 * under the CANCEL_APPOINTMENT screen name. It then finishes with an ExitDataObject whose result
 * is null for back, CHANGE_APPOINTMENT for reschedule or CANCEL_APPOINTMENT for cancel. start must
 * run before any other call, because reportEvent reads the lateinit booking source.
 */
package net.quamera.customer.mvvm.appointment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.appointment.create
import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

class AppointmentCancelConfirmationViewModel :
    BaseViewModel<AppointmentCancelConfirmationViewModel.EntryDataObject>() {

    /**
     * This is Compose state, so UI reading it recomposes when start assigns it, and it stays null
     * until then.
     */
    var appointmentBoxParams by mutableStateOf<AppointmentBoxParams?>(null)

    /**
     * Reading this before start throws UninitializedPropertyAccessException, so back and click
     * handlers depend on start having run.
     */
    private lateinit var bookingSource: AnalyticsConstants.BookingSource
    private var businessId = 0
    private var appointmentUid = 0

    override fun start(data: EntryDataObject) {
        bookingSource = data.bookingSource
        // Falls back to 0 when the appointment details have no business.
        businessId = data.appointmentDetails.business?.id ?: 0
        appointmentUid = data.appointmentDetails.appointmentUid

        // The two trailing arguments are passed as null.
        appointmentBoxParams = AppointmentBoxParams.create(
            data.appointmentDetails,
            localizationHelperResolver,
            resourcesResolver,
            utilsResolver,
            cacheResolver,
            null,
            null,
        )

        reportEvent(BookingEventAction.VIEW_OPENED)
    }

    /**
     * Back logs CANCEL_CLICKED and finishes with a null result, which callers can tell apart from
     * both explicit choices.
     */
    override fun backPressed() {
        reportEvent(BookingEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun rescheduleClicked() {
        reportEvent(BookingEventAction.BOOKING_CHANGE_CLICKED)
        finishWithResult(ExitDataObject(ExitDataObject.Result.CHANGE_APPOINTMENT))
    }

    fun cancelClicked() {
        reportEvent(BookingEventAction.CANCEL_APPOINTMENT_CLICKED)
        finishWithResult(ExitDataObject(ExitDataObject.Result.CANCEL_APPOINTMENT))
    }

    /**
     * Every event from this screen carries the same screen name and the three values captured in
     * start.
     */
    private fun reportEvent(eventAction: BookingEventAction) {
        analyticsResolver.reportBookingAction(
            eventAction,
            BookingScreenName.CANCEL_APPOINTMENT,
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
        NavigationUtils.ActivityStartParams.APPOINTMENT_CANCEL_CONFIRMATION
    )

    /**
     * The result defaults to null, which is what backPressed returns.
     */
    class ExitDataObject(
        val result: Result? = null,
    ) : BaseExitDataObject() {
        enum class Result {
            CHANGE_APPOINTMENT,
            CANCEL_APPOINTMENT
        }
    }
}
