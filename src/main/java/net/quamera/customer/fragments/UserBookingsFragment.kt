/*
 * Shows the customer's appointments in a two-page pager, switched by an option selector: the
 * customer's own bookings on page 0 and family-and-friends members' bookings on page 1. The inner
 * PagerAdapter builds each page's BookingsRecyclerView and connects its loader to
 * requestUserBookings or requestFamilyAndFriendsMembersBookings. Those methods post paged requests
 * through QuameraApplication.connectionHandlerAsync and return the bookings plus a total count.
 * Once both pages exist, a one-shot ready callback set in onCreateView uses login state and config
 * to decide whether the second tab is shown, then starts loading. Row action buttons go through
 * handleActionButtonClicked, and onActivityResult reloads the lists after some returning screens.
 */
package net.quamera.customer.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.databinding.FragmentUserBookingsBinding
import net.quamera.customer.databinding.ViewUserBookingsMyAppointmentsBinding
import net.quamera.customer.lib.connection.request.cust.BookingsRequest
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.response.cust.BookingsResponse
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.cust.BookAgainParams
import net.quamera.customer.lib.data.cust.BookingsState
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel
import net.quamera.customer.mvvm.payments.TransactionPaymentViewModel
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.utils.GooglePlayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.SmartlookUtils
import net.quamera.customer.utils.UiUtils
import net.quamera.customer.utils.analytics.RealAnalyticsResolver
import net.quamera.customer.utils.extensions.inflateFragment
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.getCastedSerializable
import net.quamera.customer.views.BookingsRecyclerView
import net.quamera.customer.views.TabBarView

class UserBookingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so confViews, setFamilyAndFriendsTabAvailable and the pager
     * callbacks that touch the binding must run only after that, or lateinit throws.
     */
    private lateinit var binding: FragmentUserBookingsBinding

    /**
     * Lives as long as the fragment rather than its view, so the page bindings cached inside it
     * outlast a single onCreateView.
     */
    internal val adapter = PagerAdapter()

    companion object {
        // Pager positions; getBookingSource and reportEvent treat any position other than 0 as the
        // family-and-friends tab.
        private const val TAB_POSITION_MY_APPOINTMENTS = 0
        private const val TAB_POSITION_FF_MEMBERS_APPOINTMENTS = 1

        @JvmStatic
        fun newInstance(): UserBookingsFragment = UserBookingsFragment().apply {
            // An empty arguments bundle; nothing in this class reads arguments back.
            arguments = Bundle()
        }
    }

    private fun confViews() {
        binding.header.hideLeftImage()

        // Tapping a selector option moves the pager, which then reaches onPageSelected below.
        binding.optionSelectorView.setOptionSelectorListener { position ->
            binding.viewPager.currentItem = position
        }

        binding.viewPager.adapter = adapter
        // Swiping stays off until setFamilyAndFriendsTabAvailable(true), so the user can't swipe
        // onto a second tab that is hidden.
        binding.viewPager.setSwipeable(false)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Fires for selector taps and programmatic changes as well as swipes, so every tab
            // switch reports view_opened. The selector is updated without notify so its listener
            // does not set the pager position a second time.
            override fun onPageSelected(position: Int) {
                reportEvent("view_opened", position = position)
                binding.optionSelectorView.selectOptionWithoutNotify(position)
            }
        })
    }

    /**
     * Example: 0 gives "Appointment_List_My_Appointments", while 1 or any other value gives
     * "Appointment_List_Family_And_Friends".
     */
    private fun getBookingSource(position: Int) =
            if (position == TAB_POSITION_MY_APPOINTMENTS) {
                "Appointment_List_My_Appointments"
            } else {
                "Appointment_List_Family_And_Friends"
            }

    private fun goToBusinessDetails(booking: Booking, source: String) {
        // A booking without a business navigates nowhere; the booking's business is also passed as
        // the placeholder for the details screen.
        booking.business?.let { business ->
            navigateTo(
                    BusinessDetailsViewModel.EntryDataObject(
                            businessId = business.id,
                            placeholderBusiness = booking.business,
                            source = source
                    )
            )
        }
    }

    /**
     * Picks the first matching outcome: open payment when the booking awaits prepayment, book
     * again when any of its services is still active, otherwise show business details.
     */
    internal fun handleActionButtonClicked(booking: Booking, pagerSubFragmentPosition: Int) {
        val isBookingPaymentRequired = booking.status == BookingStatus.AWAITING_PREPAYMENT

        // The book-again analytics and Smartlook recording also run for bookings that fall through
        // to business details; only prepayment bookings skip them.
        if (!isBookingPaymentRequired) {
            SmartlookUtils.startRecording(SmartlookUtils.Type.BookAgain)
            reportEvent("book_again_clicked", pagerSubFragmentPosition, booking.business?.id, booking.appointmentUid)
        }

        when {
            isBookingPaymentRequired -> {
                // Open booking payment screen
                booking.paymentInfo?.transactionInfo?.let {
                    navigateTo(
                            TransactionNavigatorViewModel.EntryDataObject(
                                    transactionId = it.id,
                                    loggingInfo = BookingEventParams.create(booking, "appointments_list", true)
                            )
                    )
                }
            }

            // Example: main service inactive but one extra booking's service active selects this
            // branch, with the whole booking turned into BookAgainParams. A null business still
            // leads nowhere.
            booking.service?.isActive == true || booking.extraBookings?.any { it.service?.isActive == true } == true -> {
                // Book again when at least one service is still active
                booking.business?.let { business ->
                    navigateTo(
                            BookingNavigatorViewModel.EntryDataObject(
                                    timeSlotsEntryData = TimeSlotsViewModel.EntryDataObject.createForBookAgain(
                                            businessId = business.id,
                                            params = BookAgainParams.create(booking),
                                            source = getBookingSource(pagerSubFragmentPosition)
                                    )
                            ))
                }
            }
            else -> {
                // Navigate to business details
                goToBusinessDetails(booking, getBookingSource(pagerSubFragmentPosition))
            }
        }
    }

    /**
     * Example: position 1 reports the screen "appointments_list_ff_members" with source
     * "Appointment_List_Family_And_Friends"; the business id and appointment uid stay null unless
     * given.
     */
    private fun reportEvent(action: String, position: Int, businessId: Int? = null, appointmentUid: Int? = null) {
        RealAnalyticsResolver.reportBookingAction(
                action,
                if (position == TAB_POSITION_MY_APPOINTMENTS) {
                    "appointments_list_my_appointments"
                } else {
                    "appointments_list_ff_members"
                },
                BookingEventParams.createForBookAgain(businessId, appointmentUid, getBookingSource(position))
        )
    }

    private fun reportMainScreenActionEvent(action: String) {
        RealAnalyticsResolver.instance.reportCustomerMainScreenAction(action, "customer_appointments")
    }

    /**
     * Limit defaults to 20 per page. The progress dialog is shown only for refreshes. A null
     * response is ignored and the callback never runs. On an exception the dialog is hidden in
     * every case, and a toast plus an empty list with count 0 are delivered on the UI thread.
     */
    private fun requestFamilyAndFriendsMembersBookings(
            isRefresh: Boolean,
            state: BookingsState?,
            skipCount: Int,
            limit: Int = 20,
            callback: (List<Booking>, Int) -> Unit
    ) {
        if (isRefresh) {
            showProgressDialog()
        }

        val familyAndFriendsRequest = QuameraApplication.retrofit.create(FamilyAndFriendsRequest::class.java)
        QuameraApplication.connectionHandlerAsync.addRequest(familyAndFriendsRequest.getMembersBookings(state, skipCount, limit)) { response ->
            response?.let {
                if (it.hasException()) {
                    hideProgressDialog()

                    contextActivity.runOnUiThread {
                        UiUtils.showToastFromException(contextActivity, it)
                        callback(listOf(), 0)
                    }
                    return@addRequest
                }

                if (isRefresh) {
                    hideProgressDialog()
                }

                val bookingsResponse = it as BookingsResponse
                // A null bookings list becomes empty, and the count comes from the response
                // separately, so the count can be non-zero while the list is empty.
                callback(bookingsResponse.bookings ?: emptyList(), bookingsResponse.bookingsCount)
            }
        }
    }

    /**
     * Same request flow as the family-and-friends method, but against BookingsRequest with a fixed
     * page size of 20.
     */
    internal fun requestUserBookings(isRefresh: Boolean, state: BookingsState?, skipCount: Int, callback: (List<Booking>, Int) -> Unit) {
        if (isRefresh) {
            showProgressDialog()
        }

        val bookingsRequest = QuameraApplication.retrofit.create(BookingsRequest::class.java)
        QuameraApplication.connectionHandlerAsync.addRequest(bookingsRequest.get(state, skipCount, 20)) { response ->
            response?.let {
                if (it.hasException()) {
                    hideProgressDialog()

                    contextActivity.runOnUiThread {
                        UiUtils.showToastFromException(contextActivity, it)
                    }
                    return@addRequest
                }

                if (isRefresh) {
                    hideProgressDialog()
                }

                val bookingsResponse = it as BookingsResponse
                callback(bookingsResponse.bookings ?: emptyList(), bookingsResponse.bookingsCount)
            }
        }
    }

    /**
     * Example: called with false while tab 1 is showing, it hides the selector, disables swiping
     * and jumps to tab 0, which also reports view_opened for tab 0 through onPageSelected.
     */
    internal fun setFamilyAndFriendsTabAvailable(isAvailable: Boolean) {
        binding.optionSelectorView.visibility = if (isAvailable) View.VISIBLE else View.GONE
        binding.viewPager.setSwipeable(isAvailable)

        if (!isAvailable && binding.viewPager.currentItem == TAB_POSITION_FF_MEMBERS_APPOINTMENTS) {
            binding.viewPager.currentItem = TAB_POSITION_MY_APPOINTMENTS
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for every result, before the request-code handling.
        viewManager.onMenuShowRequested()

        when (requestCode) {
            // With RESULT_OK, both lists reload; page 1 reloads only if config enables family and
            // friends.
            19 -> {
                if (resultCode == Activity.RESULT_OK) {
                    adapter.resetAndStartRecyclerViews()
                }
            }

            NavigationUtils.ActivityStartParams.TRANSACTION_NAVIGATOR.requestCode -> {
                (data.getCastedSerializable("exit_data_object") as TransactionPaymentViewModel.ExitDataObject?)?.let {
                    // Only the two status-changed results reload the lists; any other result, or a
                    // missing exit object, leaves them as they are.
                    if (it.result == TransactionPaymentViewModel.Result.TRANSACTION_STATUS_CHANGED
                            || it.result == TransactionPaymentViewModel.Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED) {
                        adapter.resetAndStartRecyclerViews()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateFragment(inflater, R.layout.fragment_user_bookings, container)

        confViews()
        // ViewPager doesn't call onPageSelected for the page shown first, so that page's
        // view_opened is reported here.
        reportEvent("view_opened", position = TAB_POSITION_MY_APPOINTMENTS)
        reportMainScreenActionEvent("view_opened")

        // Runs once, after both pages have been instantiated, so the adapter's cached pages exist
        // when it resets them.
        adapter.setPagerReadyCallback {
            // Without a token the login prompt is shown; with a token but a null config, nothing
            // starts loading.
            if (QuameraApplication.accessToken != null) {
                QuameraApplication.config?.let { config ->
                    if (config.familyAndFriendsEnabled) {
                        // Asks with skipCount 1 and limit 0, so only the total count is used; the
                        // returned list is ignored. A count of 0 hides the tab and reloads only
                        // page 0.
                        requestFamilyAndFriendsMembersBookings(true, null, 1, 0) { _, bookingsCount ->
                            val hasBookings = bookingsCount != 0
                            contextActivity.runOnUiThread {
                                setFamilyAndFriendsTabAvailable(hasBookings)
                                adapter.resetAndStartRecyclerViews(hasBookings)
                            }
                        }
                    } else {
                        // Family and friends is disabled in config, so the tab is hidden and page
                        // 0 loads; the adapter's own config check keeps page 1 idle.
                        setFamilyAndFriendsTabAvailable(false)
                        adapter.resetAndStartRecyclerViews()
                    }
                }

            } else {
                adapter.showNoResultsViewForNotLoggedUser()
            }
        }

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // Each time the fragment is shown again, the menu's appointments tab is selected.
            viewManager.onMenuTabSelectRequested(TabBarView.Tab.APPOINTMENTS)
        }
    }

    internal inner class PagerAdapter : androidx.viewpager.widget.PagerAdapter() {

        /**
         * One-shot: it is cleared right after it fires in instantiateItem.
         */
        private var pagerReadyCallback: (() -> Unit)? = null
        private var pagerItemMyAppointments: ViewUserBookingsMyAppointmentsBinding? = null
        private var pagerItemFamilyAndFriends: BookingsRecyclerView? = null

        fun setPagerReadyCallback(callback: () -> Unit) {
            pagerReadyCallback = callback
        }

        override fun getCount(): Int = 2

        /**
         * instantiateItem returns the page view itself as its key, so the key matches by identity.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = (view == any)

        @SuppressLint("InflateParams")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Page 0 reuses its cached binding, so its listeners and loaded rows survive
            // destroyItem. Page 1 always builds a new recycler and replaces the stored reference.
            val item: View = if (position == TAB_POSITION_MY_APPOINTMENTS) {
                pagerItemMyAppointments?.root ?: run {
                    val binding = this@UserBookingsFragment.inflateView<ViewUserBookingsMyAppointmentsBinding>(
                            R.layout.view_user_bookings_my_appointments
                    ).also {
                        pagerItemMyAppointments = it

                        it.noResultsButton.setOnClickListener {
                            viewManager.onExploreRequested(null, null, null, null, false, null, null, false)
                        }

                        // The button label is built from an HTML string resource.
                        it.noResultsLoginButton.text = ContextUtils.fromHtml(getContextString(R.string.bookings_already_registered))
                        it.noResultsLoginButton.setOnClickListener {
                            viewManager.onLoginWelcomeRequested(false, false, "appointment_tab")
                        }

                        // The isRefresh flag passes through here, so refreshes of page 0 show the
                        // progress dialog; page 1's loader always passes false.
                        it.recyclerView.setListeners(
                                backgroundDataLoader = { isRefresh, state, skipCount ->
                                    requestUserBookings(isRefresh, state, skipCount) { bookingsList, bookingsCount ->
                                        it.recyclerView.assign(bookingsList, bookingsCount)
                                    }
                                },
                                noResultsCallback = { isVisible ->
                                    it.noResultsLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
                                    it.noResultsLoginButton.visibility = View.GONE
                                },
                                showDetailsCallback = { booking ->
                                    NavigationUtilsOld.UserBooking.startActivity(contextActivity, "Appointment_List_My_Appointments", booking.appointmentUid)
                                },
                                actionButtonClickedCallback = { booking ->
                                    handleActionButtonClicked(booking, TAB_POSITION_MY_APPOINTMENTS)
                                },
                                onReviewCreatedCallback = {
                                    GooglePlayUtils.tryToShowReviewDialog(contextActivity, null)
                                }
                        )
                    }
                    binding.root
                }

            } else {
                BookingsRecyclerView(contextActivity)
                        .also { recyclerView ->
                            pagerItemFamilyAndFriends = recyclerView

                            recyclerView.setListeners(
                                    backgroundDataLoader = { _, state, skipCount ->
                                        requestFamilyAndFriendsMembersBookings(false, state, skipCount) { bookingsList, bookingsCount ->
                                            recyclerView.assign(bookingsList, bookingsCount)
                                        }
                                    },
                                    noResultsCallback = { isVisible ->
                                        setFamilyAndFriendsTabAvailable(!isVisible)
                                    },
                                    showDetailsCallback = { booking ->
                                        NavigationUtilsOld.UserBooking.startActivity(contextActivity,
                                                "Appointment_List_Family_And_Friends",
                                                booking.appointmentUid)
                                    },
                                    actionButtonClickedCallback = { booking ->
                                        handleActionButtonClicked(booking, TAB_POSITION_FF_MEMBERS_APPOINTMENTS)
                                    }
                            )
                        }
            }

            // Both fields are set only after positions 0 and 1 have each been built once, so the
            // ready callback runs when the second page is created, just before that page joins the
            // container.
            if (pagerReadyCallback != null && pagerItemMyAppointments != null && pagerItemFamilyAndFriends != null) {
                pagerReadyCallback?.invoke()
                pagerReadyCallback = null
            }

            container.addView(item)

            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View?)
        }

        fun showNoResultsViewForNotLoggedUser() {
            // Shows the no-results layout with the login button for users who are not logged in;
            // the list itself is not loaded.
            pagerItemMyAppointments?.noResultsLayout?.visibility = View.VISIBLE
            pagerItemMyAppointments?.noResultsLoginButton?.visibility = View.VISIBLE
        }

        /**
         * Clears page 0's no-results state and restarts its list. Page 1 restarts only when both
         * the argument and config allow it, which is why onCreateView passes false when the count
         * probe found no bookings.
         */
        fun resetAndStartRecyclerViews(isFamilyAndFriendsTabAvailable: Boolean = true) {
            pagerItemMyAppointments?.noResultsLayout?.visibility = View.GONE
            pagerItemMyAppointments?.recyclerView?.resetAndStart()

            if (isFamilyAndFriendsTabAvailable && QuameraApplication.config?.familyAndFriendsEnabled == true) {
                pagerItemFamilyAndFriends?.resetAndStart(true)
            }
        }
    }
}
