/*
 * Lets the user review and edit answers to service questions during a booking. Afterwards the user
 * either goes back unchanged or continues to the summary-and-payment screen. start copies the
 * questions from the shared BookingNavigationParams into a Compose state list, and edits replace
 * list items. onConfirmClicked writes the list back into the appointment params before choosing a
 * path. Results from the next screen return through beBackWithData, which maps some of them to
 * this screen's own exit result so appointment params travel back up the flow. start must run
 * first because bookingNavigationParams is lateinit.
 */
package net.quamera.customer.mvvm

import androidx.compose.runtime.mutableStateListOf

import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.mvvm.bookingpayment.BookingSummaryAndPaymentViewModel
import net.quamera.customer.utils.NavigationUtils

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ServiceQuestionsViewModel : BaseViewModel<ServiceQuestionsViewModel.EntryDataObject>() {

    // START Data section
    private lateinit var bookingNavigationParams: BookingNavigationParams
    // END Data section

    // START UI section
    val serviceQuestions = mutableStateListOf<ServiceQuestion>()
    // END UI section

    override fun backPressed() {
        finishWithResult(
            ExitDataObject()
        )
    }

    /**
     * Only the results matched below finish this screen. Any other result, or any other exit type,
     * leaves the screen open.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BookingSummaryAndPaymentViewModel.ExitDataObject -> {
                // Update booking navigation params in case any changes were done on the next vm
                data.appointmentParams?.let {
                    bookingNavigationParams.appointmentParams = it
                }

                val exitDataObject = when (data.result) {
                    BookingSummaryAndPaymentViewModel.ExitDataObject.Result.LOGIN_NEEDED -> {
                        ExitDataObject(
                            result = ExitDataObject.Result.LOGIN_NEEDED,
                            appointmentParams = bookingNavigationParams.appointmentParams,
                        )
                    }
                    BookingSummaryAndPaymentViewModel.ExitDataObject.Result.INVALID_TIMESLOT -> {
                        ExitDataObject(
                            result = ExitDataObject.Result.TIME_SLOT_INVALID,
                            appointmentParams = bookingNavigationParams.appointmentParams,
                        )
                    }
                    else -> null
                }

                exitDataObject?.let {
                    finishWithResult(exitDataObject)
                    return
                }
            }
            is OldBookingConfirmViewModel.ExitDataObject -> {
                val exitDataObject = when (data.result) {
                    OldBookingConfirmViewModel.Result.BAD_APPOINTMENT_PARAMS -> {
                        // Unlike the other two results, this exit carries no appointment params.
                        ExitDataObject(ExitDataObject.Result.BAD_APPOINTMENT_PARAMS)
                    }
                    OldBookingConfirmViewModel.Result.LOGIN_NEEDED -> {
                        ExitDataObject(
                            result = ExitDataObject.Result.LOGIN_NEEDED,
                            appointmentParams = bookingNavigationParams.appointmentParams,
                        )
                    }
                    OldBookingConfirmViewModel.Result.TIME_SLOT_INVALID -> {
                        ExitDataObject(
                            result = ExitDataObject.Result.TIME_SLOT_INVALID,
                            appointmentParams = bookingNavigationParams.appointmentParams,
                        )
                    }
                    else -> null
                }

                exitDataObject?.let {
                    finishWithResult(exitDataObject)
                }
            }
        }
    }

    // START Logic section
    // Compares the current answers with the ones of the original appointment
    private fun checkBookingOrQuestionsModified(): Boolean {
        // A booking already flagged as modified skips the answer comparison.
        if (bookingNavigationParams.wasBookingModified) {
            return true
        }
        // Compares answers by index. For example, original answers [A, B] against current [A, C]
        // return true at index 1. A missing current entry compares as a null answer, and current
        // questions beyond the original length are never checked. Without original details, the
        // result is false.
        bookingNavigationParams.originalAppointmentDetails?.serviceQuestions?.forEachIndexed { index, serviceQuestion ->
            if (serviceQuestion.answer != serviceQuestions.getOrNull(index)?.answer) {
                return true
            }
        }
        return false
    }
    // END Logic section

    // START Action section
    fun onConfirmClicked() {
        // The new ArrayList gives the params a copy of the list rather than the Compose state list
        // itself. Nothing is written when appointmentParams is null.
        bookingNavigationParams.appointmentParams?.serviceQuestions = ArrayList(serviceQuestions)
        // With nothing changed, the screen leaves through the same empty exit as the back button
        // and never opens the payment screen.
        if (!checkBookingOrQuestionsModified()) {
            backPressed()
            return
        }
        navigateTo(BookingSummaryAndPaymentViewModel.EntryDataObject(bookingNavigationParams))
    }

    fun updateServiceQuestionAnswer(position: Int, answer: String) {
        // Positions outside the list are ignored without error.
        if (position >= 0 && position < serviceQuestions.size) {
            // The item is replaced by an updated copy rather than changed in place, so the state
            // list sees a set operation.
            serviceQuestions[position] = serviceQuestions[position].copy(answer = answer)
        }
    }
    // END Action section

    override fun start(data: EntryDataObject) {
        bookingNavigationParams = data.bookingNavigationParams
        // If appointmentParams or its question list is null, the screen starts with an empty list.
        bookingNavigationParams.appointmentParams?.serviceQuestions?.let {
            serviceQuestions.addAll(it)
        }
    }


    class EntryDataObject(
        val bookingNavigationParams: BookingNavigationParams,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_QUESTIONS)

    class ExitDataObject(
        val result: Result? = null,
        val appointmentParams: AppointmentParams? = null,
    ) : BaseExitDataObject() {

        enum class Result {
            BAD_APPOINTMENT_PARAMS,
            LOGIN_NEEDED,
            TIME_SLOT_INVALID,
        }

    }

}
