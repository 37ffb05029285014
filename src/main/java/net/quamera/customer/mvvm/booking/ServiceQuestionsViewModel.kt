/*
 * Lets the user answer the service questions copied from the booking's appointment params, then
 * either opens the booking summary or closes unchanged. The answers live in the observable list
 * and are written back into the shared bookingNavigationParams on confirm. If the booking or any
 * answer changed, the summary screen opens; otherwise the screen finishes with NOT_MODIFIED.
 * Results that come back from the summary or confirm screens are mapped onto this screen's own
 * exit results. start must run first, because bookingNavigationParams is lateinit.
 */
package net.quamera.customer.mvvm.booking

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ServiceQuestionsViewModel : BaseViewModel<ServiceQuestionsViewModel.EntryDataObject>() {

    class EntryDataObject(
        val bookingNavigationParams: BookingNavigationParams
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_QUESTIONS)

    class ExitDataObject(
        val result: Result? = null,
        val appointmentParams: AppointmentParams? = null,
    ) : BaseExitDataObject() {
        enum class Result {
            BAD_APPOINTMENT_PARAMS,
            LOGIN_NEEDED,
            TIME_SLOT_INVALID,
            NOT_MODIFIED,
        }
    }

    private lateinit var bookingNavigationParams: BookingNavigationParams

    val serviceQuestions: SnapshotStateList<ServiceQuestion> = mutableStateListOf<ServiceQuestion>()

    override fun start(data: EntryDataObject) {
        bookingNavigationParams = data.bookingNavigationParams

        // If the appointment params or their question list are null, the list stays empty and
        // there is nothing to answer.
        bookingNavigationParams.appointmentParams?.serviceQuestions?.let { serviceQuestions.addAll(it) }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is OldBookingSummaryAndTransactionViewModel.ExitDataObject -> {
                // update appointment data if needed
                data.appointmentParams?.let {
                    // Storing the returned params here means later exits and a repeated confirm
                    // carry the summary screen's updated appointment.
                    bookingNavigationParams.appointmentParams = it
                }
                // Only LOGIN_NEEDED and INVALID_TIMESLOT close this screen; any other result maps
                // to null, so the user stays here.
                when (data.result) {
                    OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.LOGIN_NEEDED ->
                        ExitDataObject(ExitDataObject.Result.LOGIN_NEEDED, bookingNavigationParams.appointmentParams)
                    OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.INVALID_TIMESLOT ->
                        ExitDataObject(ExitDataObject.Result.TIME_SLOT_INVALID, bookingNavigationParams.appointmentParams)
                    else -> null
                }?.let { finishWithResult(it) }
            }
            is OldBookingConfirmViewModel.ExitDataObject -> {
                when (data.result) {
                    // Bad params are not worth passing back, so this exit carries no appointment
                    // params, unlike the two cases below.
                    OldBookingConfirmViewModel.Result.BAD_APPOINTMENT_PARAMS ->
                        ExitDataObject(ExitDataObject.Result.BAD_APPOINTMENT_PARAMS)
                    OldBookingConfirmViewModel.Result.LOGIN_NEEDED ->
                        ExitDataObject(ExitDataObject.Result.LOGIN_NEEDED, bookingNavigationParams.appointmentParams)
                    OldBookingConfirmViewModel.Result.TIME_SLOT_INVALID ->
                        ExitDataObject(ExitDataObject.Result.TIME_SLOT_INVALID, bookingNavigationParams.appointmentParams)
                    else -> null
                }?.let { finishWithResult(it) }
            }
        }
    }

    fun updateServiceQuestionAnswer(position: Int, answer: String) {
        // Positions outside the list are ignored rather than throwing.
        if (position in 0 until serviceQuestions.size) {
            // Replacing the element, instead of changing it in place, is what lets observers of
            // the snapshot list see the new answer.
            serviceQuestions[position] = serviceQuestions[position].copy(answer = answer)
        }
    }

    /**
     * Stores the answers in the appointment params and opens the booking summary,
     * or finishes with [ExitDataObject.Result.NOT_MODIFIED] when nothing was changed.
     */
    fun onConfirmClicked() {
        // The answers are saved before the check, so the summary screen receives them; with null
        // appointment params nothing is stored.
        bookingNavigationParams.appointmentParams?.serviceQuestions = ArrayList(serviceQuestions)
        val container = if (checkBookingOrQuestionsModified()) {
            OldBookingSummaryAndTransactionViewModel.EntryDataObject(bookingNavigationParams)
        } else {
            finishWithResult(ExitDataObject(ExitDataObject.Result.NOT_MODIFIED))
            return
        }
        navigateTo(container)
    }

    /**
     * Compares answers by index against the original appointment. For example, original answers a
     * and b against current a and c differ at index 1, so this returns true. If the original list
     * is longer, missing current entries compare as null. With no original details, only
     * wasBookingModified decides.
     */
    private fun checkBookingOrQuestionsModified(): Boolean {
        if (bookingNavigationParams.wasBookingModified) return true
        bookingNavigationParams.originalAppointmentDetails?.serviceQuestions?.forEachIndexed { index, serviceQuestion ->
            if (serviceQuestion.answer != serviceQuestions.getOrNull(index)?.answer) return true
        }
        return false
    }

}
