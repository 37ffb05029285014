/*
 * Decides where a booking attempt goes once the server reports whether the business accepts
 * bookings. start stores the time-slot entry data and immediately requests the availability
 * status. An AVAILABLE status hands off to the book-again navigator; any other status opens the
 * booking-unavailable screen with a type, an event to send and search criteria built from the
 * response. A request error, a back press or a legacy result finishes with an empty exit object,
 * while a result from a later screen is passed back wrapped.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.data.SearchCriteria
import net.quamera.customer.lib.connection.request.cust.BookingAvailableRequest
import net.quamera.customer.lib.connection.response.cust.BookingAvailableResponse
import net.quamera.customer.lib.data.business.BusinessBookingStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BookingNavigatorViewModel : BaseViewModel<BookingNavigatorViewModel.EntryDataObject>() {

    // region Variables
    private lateinit var timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject

    // endregion

    // region Navigation
    override fun beBackWithData(data: CommonExitDataObject) {
        // Wraps the returned data so the caller can read it from nestedExitDataObject.
        finishWithResult(ExitDataObject(data))
    }

    /**
     * Legacy results are not inspected; they end this screen exactly like a back press.
     */
    override fun legacyBeBackWithData(
        requestCode: Int, resultCode: Int, data: Any?, legacyResultResolver: LegacyResultResolver
    ) = backPressed()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    // endregion

    // region Startup
    override fun start(data: EntryDataObject) {
        // Stored before the request because both response paths read it; being lateinit, reading
        // it before start throws.
        timeSlotsEntryDataObject = data.timeSlotsEntryDataObject

        requestBookingAvailable()
    }
    // endregion

    // region Server requests
    private fun requestBookingAvailable() {
        // The appointment id is null when there are no book-again params.
        resolve(requestCall = getRequestEndpoint<BookingAvailableRequest>()
            .get(timeSlotsEntryDataObject.businessId, timeSlotsEntryDataObject.bookAgainParams?.appointmentId),
            callback = { response ->
                when (response.businessBookingStatus) {
                    BusinessBookingStatus.AVAILABLE ->
                        utilsResolver.bookingApi.navigator.navigateToBookAgain(
                            this,
                            timeSlotsEntryDataObject.bookAgainParams?.appointmentId,
                            timeSlotsEntryDataObject.businessId,
                            timeSlotsEntryDataObject
                        )
                    else -> onBusinessBookingNotAvailable(response)
                }
            }, errorCallback = { finishWithResult(ExitDataObject()) })
    }

    private fun onBusinessBookingNotAvailable(response: BookingAvailableResponse) {
        val searchCriteria = SearchCriteria.create(response, utilsResolver)
        val status = response.businessBookingStatus

        // NOT_ACTIVE maps to Deleted; every other non-available status, SPIN_BOOKING included,
        // maps to BookingOnlineTurnedOff.
        val bookingUnavailableType = if (status == BusinessBookingStatus.NOT_ACTIVE) {
            BookingUnavailableViewModel.Type.Deleted
        } else {
            BookingUnavailableViewModel.Type.BookingOnlineTurnedOff
        }

        val bookingSource = timeSlotsEntryDataObject.bookingSource
        // Statuses other than these two give a null reason, so NOT_ACTIVE sends Deleted with no
        // reason.
        val reason = when (status) {
            BusinessBookingStatus.ONLINE_BOOKING_OFF -> "online_booking_blocked"
            BusinessBookingStatus.SPIN_BOOKING -> "customer_blocked"
            else -> null
        }

        navigateTo(
            BookingUnavailableViewModel.EntryDataObject(
                type = bookingUnavailableType,
                eventToSend = BookingUnavailableViewModel.EventToSend.BookingAction(bookingSource, reason),
                searchCriteria = searchCriteria
            )
        )
    }
    // endregion

    // region Results
    class ExitDataObject(val nestedExitDataObject: CommonExitDataObject? = null) : BaseExitDataObject()
    // endregion

    data class EntryDataObject(
        val timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOKING_NAVIGATOR)
}
