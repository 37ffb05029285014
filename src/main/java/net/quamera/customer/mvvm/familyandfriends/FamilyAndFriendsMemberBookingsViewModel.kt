/*
 * Lists one family-and-friends member's bookings page by page and routes taps to appointment
 * details, explore, rebooking or business details. start stores the member id, hides the
 * no-results view and posts an event that resets and starts the list. Each page is fetched through
 * bookingsRecyclerViewBookingsRequested, and its result comes back through
 * bookingsRequestResultEvent. Returning from appointment details with an OK result posts the reset
 * event again so the list reloads.
 */
package net.quamera.customer.mvvm.familyandfriends

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.analytics.definitions.segment.SegmentBookAgainButtonLocation
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.cust.BookAgainParams
import net.quamera.customer.lib.data.cust.BookingsState
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FamilyAndFriendsMemberBookingsViewModel : BaseViewModel<FamilyAndFriendsMemberBookingsViewModel.EntryDataObject>() {

    /**
     * Starts true and is cleared after the first call to bookingsRecyclerViewBookingsRequested;
     * onError finishes the screen only for a request made while it was still true.
     */
    private var firstRequest = true
    /**
     * Set only in start; requests made before start would ask for member 0.
     */
    private var memberId = 0

    val noResultsVisibility = MutableLiveData<Boolean>()
    val resetAndStartBookingsRecyclerViewEvent = MutableLiveData<Event<Unit>>()
    /**
     * Carries the fetched bookings, or an empty list when the response has none, paired with the
     * response's total booking count.
     */
    val bookingsRequestResultEvent = MutableLiveData<Event<Pair<List<Booking>, Int>>>()

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is AppointmentDetailsViewModel.ExitDataObject && data.isResultOk()) {
            resetAndStartBookingsRecyclerViewEvent.postEvent()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent(
            eventAction = BookingEventAction.VIEW_OPENED
        )

        memberId = data.memberId

        noResultsVisibility.postValue(false)
        resetAndStartBookingsRecyclerViewEvent.postValue(Event(Unit))
    }

    fun bookingsRecyclerViewBookingsRequested(
        showProgressDialog: Boolean,
        bookingsState: BookingsState,
        page: Int
    ) {
        // Captured before resolve because firstRequest is cleared right after the call returns,
        // while the error callback can run later. The local copy keeps the decision tied to this
        // request. Example: if the first page fails, isFirstRequest is true and the screen closes;
        // if a later page fails, the screen stays open.
        val isFirstRequest = firstRequest
        // Each page request asks for 20 bookings of the given state for the stored member.
        resolve(
            requestCall = getRequestEndpoint(FamilyAndFriendsRequest::class.java).getMemberBookings(
                memberId,
                bookingsState,
                page,
                20
            ),
            callback = {
                bookingsRequestResultEvent.postEvent(Pair(it.bookings ?: emptyList(), it.bookingsCount))
            },
            showLoader = showProgressDialog,
            errorCallback = {
                if (isFirstRequest) {
                    finishWithResult(ExitDataObject())
                }
            }
        )
        firstRequest = false
    }

    fun noResultsListenerCalled(noResults: Boolean) {
        // The list side decides emptiness; this only mirrors the flag into noResultsVisibility.
        noResultsVisibility.postValue(noResults)
    }

    fun noResultsButtonClicked() {
        navigateTo(ExploreViewModel.EntryDataObject.Basic())
    }

    fun itemClicked(booking: Booking) {
        navigateTo(AppointmentDetailsViewModel.EntryDataObject.Default(null, booking.appointmentUid))
    }

    fun actionButtonClicked(booking: Booking) {
        reportEvent(
            eventAction = BookingEventAction.BOOK_AGAIN_CLICKED,
            businessId = booking.business?.id,
            appointmentId = booking.appointmentUid
        )
        // Both analytics reports fire before any check, so they are sent even when no navigation
        // follows. This report uses booking.id, while reportEvent uses appointmentUid.
        analyticsResolver.reportBookAgainButtonClicked(
            businessId = booking.business?.id,
            buttonLocation = SegmentBookAgainButtonLocation.FAMILY_AND_FRIENDS_APPOINTMENTS_LIST,
            previousAppointmentId = booking.id
        )
        // Without a business id, nothing happens beyond analytics. Rebooking needs a booking id
        // and an active main service or any active extra-booking service. Example: an inactive
        // main service with one active extra booking still rebooks, while all inactive services go
        // to business details.
        booking.business?.id?.let { businessId ->
            if (booking.id != null &&
                (
                    (booking.service != null && booking.service?.isActive == true) ||
                        booking.extraBookings.orEmpty().any { it.service?.isActive == true }
                    )
            ) {
                navigateTo(
                    BookingNavigatorViewModel.EntryDataObject(
                        TimeSlotsViewModel.EntryDataObject.createForBookAgain(
                            businessId = businessId,
                            bookAgainParams = BookAgainParams.create(booking),
                            bookingSource = AnalyticsConstants.BookingSource.AppointmentListFamilyAndFriends
                        )
                    )
                )
            } else {
                bookAgainFailedGoToBusinessDetails(booking)
            }
        }
    }

    private fun bookAgainFailedGoToBusinessDetails(booking: Booking) {
        // Does nothing without a business id and passes the booking's business object along with
        // its id.
        booking.business?.id?.let { businessId ->
            navigateTo(
                BusinessDetailsViewModel.EntryDataObject(
                    businessId = businessId,
                    bookingSource = AnalyticsConstants.BookingSource.AppointmentListFamilyAndFriends,
                    business = booking.business
                )
            )
        }
    }

    /**
     * All booking events here share the member-history screen name and the family-and-friends
     * booking source. Business and appointment ids stay null unless a caller supplies them, as
     * only the book-again path does.
     */
    private fun reportEvent(
        eventAction: BookingEventAction,
        businessId: Int? = null,
        appointmentId: Int? = null
    ) {
        analyticsResolver.reportBookingAction(
            eventAction = eventAction,
            screenName = BookingScreenName.FF_MEMBER_APPOINTMENTS_HISTORY,
            bookingEventParams = BookingEventParams.createForBookAgain(
                bookingSource = AnalyticsConstants.BookingSource.AppointmentListFamilyAndFriends,
                businessId = businessId,
                appointmentUId = appointmentId
            )
        )
    }

    class EntryDataObject(
        val memberId: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_MEMBER_BOOKINGS)

    class ExitDataObject : BaseExitDataObject()
}
