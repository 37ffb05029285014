/*
 * Drives an appointments list screen with one tab per SectionType, each paged from the server,
 * plus an optional promotional banner or club invitation banner at the top of the MY_APPOINTMENTS
 * tab. Per-tab paging state lives in sectionsData, and the two banner flows sit beside it; all
 * three are combined into the State that the UI observes. For a logged-in user, init checks
 * whether any family-and-friends bookings exist, then rebuilds the sections and loads the selected
 * tab. Each page goes loadNextData → getBookingsRequestCall → processResponse → updateSectionList,
 * and updateSectionList also decides whether to request the banners. Paging reads every ACTIVE
 * page first and then every INACTIVE page, and results returned from payment or details screens
 * restart the whole sequence.
 */
package net.quamera.customer.mvvm.appointment

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.R
import net.quamera.customer.analytics.definitions.segment.SegmentBookAgainButtonLocation
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenScreenName
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsExitDataObject
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.basic.logic.utils.booksyclub.QuameraClubWaitlistUtils
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.connection.request.cust.BookingsRequest
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.request.cust.promotionalbanner.PromotionalBannersRequest
import net.quamera.customer.lib.connection.response.cust.BookingsResponse
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.cust.BookAgainParams
import net.quamera.customer.lib.data.cust.BookingsState
import net.quamera.customer.lib.data.cust.promotionalbanner.PromotionalBanner
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel
import net.quamera.customer.mvvm.booksyclub.QuameraClubWaitlistViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.mvvm.payments.PayByAppOldViewModel
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject
import net.quamera.customer.utils.QuameraPayUtils
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.analytics.AnalyticsUtils
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.views.appointment.create
import net.quamera.customer.views.compose.appointment.AppointmentBoxParams
import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBannerParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

/**
 * Screen state holder; the UI triggers paging, tab switches and clicks only through the lambdas
 * placed in the Section objects it receives.
 */
class AppointmentsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<AppointmentsViewModel.EntryDataObject>(resolvers) {

    // Section data
    private val sectionsData = MutableStateFlow<List<SectionData>>(emptyList())

    /**
     * Stays null until the first processResponse, which creates the set. onSectionSelected uses
     * that null as its sign that no page has arrived yet. Ids are added page by page, only for
     * MY_APPOINTMENTS bookings whose payment window is open.
     */
    private var appointmentsIdsWithQuameraPayAvailable: MutableSet<Int>? = null
    /**
     * Holds a tab whose VIEW_OPENED event was deferred because no response had arrived;
     * processResponse sends it once, then clears it.
     */
    private var pendingSectionTypeToSendEventWith: SectionType? = null
    /**
     * Survives resetAndLoadData while that tab still exists; otherwise resetAndLoadData falls back
     * to MY_APPOINTMENTS.
     */
    private var selectedSectionType: SectionType = SectionType.MY_APPOINTMENTS

    /**
     * Decides whether the FF_MEMBERS_APPOINTMENTS tab is built; it is reset to false before every
     * check, so a disabled config or a failed request hides the tab.
     */
    private var familyAndFriendsBookingsAvailable = false

    /**
     * Three states: null means not decided yet, and the value is fixed by the first response that
     * contains a booking with standaloneTipEnabled.
     */
    private var standaloneTipAppointmentExperimentEnabled: Boolean? = null

    // Promotional banner data
    private val promotionalBannerExperimentEnabled by lazy { externalToolsResolver.eppoIsInExperiment(Experiments.EXPERIMENT_SEASONAL_BANNER_IN_APPT_HISTORY) }
    /**
     * Once true it stays true for this view model, which blocks both new banner requests and
     * display of the banner.
     */
    private var promotionalBannerDismissed = false
    private val promotionalBannerData = MutableStateFlow<PromotionalBanner?>(null)
    /**
     * Guards against a second banner request while one is in flight, because updateSectionList
     * calls the request check after every section update.
     */
    private var promotionalBannerRequestInProgress = false

    // Quamera Club invitation banner
    private val isLoggedIn = cacheResolver.isLoggedIn
    /**
     * Null until the waitlist status says the invitation should be shown; once set it is never
     * cleared here, so it is requested at most once after success.
     */
    private val quameraClubInvitationBannerParams = MutableStateFlow<QuameraClubInvitationBannerParams?>(null)
    private var quameraClubRequestInProgress = false

    /**
     * isLoggedIn is read once at construction, so a login during this view model's life does not
     * switch the state from Login to Pager.
     */
    val state: StateFlow<State> = combineAsStateInViewModelScope(
        sectionsData,
        promotionalBannerData,
        quameraClubInvitationBannerParams,
        if (isLoggedIn) State.Pager(emptyList()) else State.Login
    ) { sections, promotionalBanner, bcInvitation ->
        if (!isLoggedIn) {
            State.Login
        } else {
            State.Pager(
                sections = sections.map { sectionData ->
                    mapToUiData(
                        sectionData = sectionData,
                        promotionalBannerData = if (bcInvitation != null) null else promotionalBanner,
                        quameraClubInvitationBannerParams = bcInvitation
                    )
                }
            )
        }
    }

    /**
     * The view event is reported for every user, but only logged-in users load data; for others
     * sectionsData stays empty and the state stays Login.
     */
    init {
        // Reporting main screen view
        reportMainScreenActionEvent()
        if (isLoggedIn) {
            requestFamilyAndFriendsBookingsCountIfNeeded()
        }
    }

    /**
     * Results that may have changed payment or appointment status trigger a full reload through
     * requestFamilyAndFriendsBookingsCountIfNeeded, which also rechecks whether the family tab
     * should exist and discards all loaded pages.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PayByAppOldViewModel.ExitDataObject -> {
                when (data.result) {
                    PayByAppOldViewModel.Result.TRANSACTION_STATUS_CHANGED,
                    PayByAppOldViewModel.Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED -> {
                        // reload data
                        requestFamilyAndFriendsBookingsCountIfNeeded()
                    }

                    else -> {}
                }
            }

            is OldBookingSummaryAndTransactionViewModel.ExitDataObject -> {
                if (data.result == OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.QUAMERA_PAY_PAID) {
                    // reload data
                    requestFamilyAndFriendsBookingsCountIfNeeded()
                }
            }

            is QuameraPayViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestFamilyAndFriendsBookingsCountIfNeeded()
                }
            }

            is AppointmentDetailsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestFamilyAndFriendsBookingsCountIfNeeded()
                }
            }

            is BookingNavigatorViewModel.ExitDataObject -> {
                // Only a StreamlinedTimeSlotsExitDataObject nested inside the navigator result is
                // handled; any other nested object casts to null and is ignored.
                when (val result = (data.nestedExitDataObject as? StreamlinedTimeSlotsExitDataObject)?.result) {
                    is StreamlinedTimeSlotsExitDataObject.Result.ViewAllServices -> {
                        navigateTo(
                            BusinessDetailsViewModel.EntryDataObject(
                                businessId = result.businessId,
                                bookingSource = result.bookingSource
                            )
                        )
                    }

                    null -> {}
                }
            }

            is QuameraClubWaitlistViewModel.ExitDataObject -> {
                // A successful return from the club waitlist closes this screen as well, with an
                // empty ExitDataObject.
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject())
                }
            }
        }
    }

    override fun backPressed() {
        // Back finishes with an empty ExitDataObject, so the caller receives no data from this
        // screen.
        finishWithResult(result = ExitDataObject())
    }

    fun onNoResultsButtonClicked() {
        // Reached from the NoResults section, so the user can search for businesses when no
        // appointments exist.
        navigateTo(ExploreViewModel.EntryDataObject.Basic())
    }

    fun onSignInClicked() {
        navigateTo(
            another = LoginUtils.prepareLoginWelcomeFragmentEntryDataObject(
                registrationPath = AnalyticsConstants.RegistrationPath.AppointmentTab,
                cacheResolver = cacheResolver
            )
        )
    }

    /**
     * Asks for page 1 with size 0 and no state, only to read bookingsCount. resetAndLoadData runs
     * after the request completes whether or not onSuccess ran, so the list loads even when the
     * check fails. When the feature is off in the config, resetAndLoadData runs at once.
     */
    private fun requestFamilyAndFriendsBookingsCountIfNeeded() {
        familyAndFriendsBookingsAvailable = false
        if (cacheResolver.getConfig()?.familyAndFriendsEnabled == true) {
            viewModelScope.launch {
                resolve(
                    getRequestEndpoint(FamilyAndFriendsRequest::class.java).getMembersBookings(null, 1, 0)
                ).onSuccess {
                    // Example: a bookingsCount of 3 gives true and adds the family tab; a count of
                    // 0 leaves it hidden.
                    familyAndFriendsBookingsAvailable = it.bookingsCount > 0
                }
                resetAndLoadData()
            }
        } else {
            resetAndLoadData()
        }
    }

    /**
     * Replaces every section with a fresh SectionData, so loaded pages, loading flags and paging
     * progress all start again. Example: the family tab is selected and the new count is 0, so
     * only MY_APPOINTMENTS is built and it becomes the selected tab. Only the selected tab loads
     * here; the other tab loads when onSectionSelected finds it empty.
     */
    private fun resetAndLoadData() {
        sectionsData.value = SectionType.entries
            .filter { familyAndFriendsBookingsAvailable || it != SectionType.FF_MEMBERS_APPOINTMENTS }
            .also { selectedSectionType = if (selectedSectionType in it) selectedSectionType else SectionType.MY_APPOINTMENTS }
            .map { SectionData(type = it) }
        loadNextData(selectedSectionType)
    }

    /**
     * Loads one page for a tab. Its result is applied by processResponse to the snapshot taken
     * before the loading flags were set.
     */
    private fun loadNextData(
        sectionType: SectionType
    ) {
        val sectionData = getSectionDataOrNull(sectionType)
        // canPaginate is false while a page is in flight, so repeated onListEndReached calls do
        // not start duplicate requests; it is also false once the INACTIVE pages are finished.
        if (sectionData == null || sectionData.canPaginate.not()) {
            return
        }
        // Marks the tab as loading before the coroutine starts, so the guard above already blocks
        // a second call made in the same frame.
        updateSectionList(
            sectionDat = sectionData.copy(
                isLoadingData = true,
                canPaginate = false
            )
        )
        viewModelScope.launch {
            // The blocking loader appears only when the tab has no bookings yet; later pages rely
            // on the in-list loader set by mapToUiData.
            resolve(
                call = getBookingsRequestCall(sectionData = sectionData),
                showLoader = !sectionData.areBookingsAvailable()
            ).onSuccess {
                processResponse(sectionData = sectionData, response = it)
            }.onFailure {
                // A failed request is processed as a response with no bookings, so isLoadingData
                // is still cleared and the tab leaves its loading state.
                processResponse(sectionData = sectionData, response = BookingsResponse())
            }
        }
    }

    private fun reportMainScreenActionEvent() {
        analyticsResolver.reportCustomerMainScreenAction(
            eventAction = CustomerMainScreenEventAction.VIEW_OPENED,
            screenName = CustomerMainScreenScreenName.CUSTOMER_APPOINTMENTS,
        )
    }

    /**
     * State and page come from the section's paging cursor, and the endpoint is chosen by tab
     * type; both endpoints use PAGE_SIZE.
     */
    private fun getBookingsRequestCall(
        sectionData: SectionData
    ): Call<BookingsResponse> {
        val state = sectionData.nextBookingsStateToLoad
        val page = sectionData.nextPageToLoad
        return when (sectionData.type) {
            SectionType.MY_APPOINTMENTS -> getRequestEndpoint(BookingsRequest::class.java)
                .get(state, page, PAGE_SIZE)

            SectionType.FF_MEMBERS_APPOINTMENTS -> getRequestEndpoint(FamilyAndFriendsRequest::class.java)
                .getMembersBookings(state, page, PAGE_SIZE)
        }
    }

    /**
     * At most one banner request is in flight, and none is made once a banner is held. When no
     * valid banner arrives the value stays null, so a later updateSectionList may request again.
     */
    private fun requestPromotionalBannerIfNeeded(sectionData: SectionData) {
        if (shouldPromotionalBannerBeAvailable(sectionData).not()) {
            return
        }
        if (promotionalBannerData.value != null || promotionalBannerRequestInProgress) {
            return
        }

        promotionalBannerRequestInProgress = true
        viewModelScope.launch {
            resolve(
                call = getRequestEndpoint(PromotionalBannersRequest::class.java).get(SURFACE_APPOINTMENT_LIST),
                showLoader = false,
                false,
            ).onSuccess { promotionalBanners ->
                promotionalBannerRequestInProgress = false
                promotionalBanners.banner?.takeIf { it.isValid() }
                    ?.also {
                        promotionalBannerData.value = it
                        // The value is set before the event is reported because
                        // reportPromotionalBannerEvent reads the banner id from
                        // promotionalBannerData.
                        reportPromotionalBannerEvent(eventAction = CustomerTemporaryActionEventAction.VIEW_OPENED)
                    } ?: run {
                    promotionalBannerData.value = null
                }
            }.onFailure {
                promotionalBannerRequestInProgress = false
                promotionalBannerData.value = null
            }
        }
    }

    /**
     * The guard order puts the cheap in-flight and already-set checks before the feature flag
     * lookup.
     */
    private fun requestQuameraClubWaitlistInvitation(sectionData: SectionData) {
        if (
            quameraClubRequestInProgress ||
            quameraClubInvitationBannerParams.value != null ||
            shouldQuameraClubBannerBeAvailable(sectionData).not()
        ) {
            return
        }

        quameraClubRequestInProgress = true
        viewModelScope.launch {
            with(QuameraClubWaitlistUtils) { getQuameraClubWaitlistStatus(false) }
                .onSuccess { bcWaitlistResponse ->
                    quameraClubRequestInProgress = false
                    // The invitation is shown only when the server says to show it and the user is
                    // not already on the waitlist; otherwise the value stays null.
                    if (bcWaitlistResponse.shouldShow && !bcWaitlistResponse.onWaitlist) {
                        reportQuameraClubInviteEvent(eventAction = CustomerTemporaryActionEventAction.VIEW_OPENED)
                        quameraClubInvitationBannerParams.value =
                            QuameraClubInvitationBannerParams.create(
                                bcWaitlistResponse,
                                { onQuameraClubBannerClicked() },
                                false
                            )
                    }
                }
        }
    }

    /**
     * Tags every club invitation event with the my_appointments source.
     */
    private fun reportQuameraClubInviteEvent(
        eventAction: CustomerTemporaryActionEventAction,
    ) {
        analyticsResolver.reportCustomerTemporaryAction(
            screenName = CustomerTemporaryActionScreenName.QUAMERA_CLUB_INVITE,
            eventAction = eventAction,
            additionalProperties = mapOf(
                "source" to "my_appointments"
            )
        )
    }

    /**
     * Called from the banner params; a successful result from the waitlist screen comes back
     * through beBackWithData and closes this screen.
     */
    internal fun onQuameraClubBannerClicked() {
        reportQuameraClubInviteEvent(CustomerTemporaryActionEventAction.PROCEED_CLICKED)
        navigateTo(QuameraClubWaitlistViewModel.EntryDataObject())
    }

    /**
     * Merges one page into a tab and advances its paging cursor. The cursor reads ACTIVE pages
     * until their total reaches bookingsCount, then starts again at page 1 for INACTIVE. Example
     * with PAGE_SIZE 20 and 25 active bookings: page 1 gives 20, and 20 < 25 keeps ACTIVE at page
     * 2. Page 2 gives 5, and 25 >= 25 switches to INACTIVE page 1 and chains the next load.
     */
    private fun processResponse(
        sectionData: SectionData,
        response: BookingsResponse,
    ) {
        // Runs before the boxes are built so that the first page containing a tip-enabled booking
        // already gets the experiment flag.
        assignStandaloneTipExperimentIfNeeded(response)

        // Each box's callbacks capture its booking and the tab type, so clicks report the tab the
        // booking was listed in.
        val newItems = response.bookings.orEmpty().map { booking ->
            AppointmentBoxParams.create(
                booking = booking,
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver,
                cacheResolver = cacheResolver,
                utilsResolver = utilsResolver,
                standaloneTipAppointmentExperimentEnabled = standaloneTipAppointmentExperimentEnabled == true,
                onButtonClick = {
                    handleActionButtonClicked(booking, sectionData.type)
                },
                onTipTheStafferClicked = { stafferId ->
                    navigateTo(
                        another = StandaloneTipEntryDataObject(
                            appointmentId = booking.appointmentUid,
                            stafferId = stafferId,
                            entrancePath = StandaloneTipEntrancePath.APPOINTMENTS_LIST
                        )
                    )
                },
                onClick = {
                    navigateTo(
                        another = AppointmentDetailsViewModel.EntryDataObject.Default(
                            bookingSource = sectionData.type.bookingSource,
                            appointmentUid = booking.appointmentUid,
                            standaloneTipAppointmentExperimentEnabled = standaloneTipAppointmentExperimentEnabled == true
                        )
                    )
                }
            )
        }
        // The set is created even when no booking qualifies, which marks that the first response
        // has arrived.
        val idsWithQuameraPayAvailable = appointmentsIdsWithQuameraPayAvailable ?: mutableSetOf()
        idsWithQuameraPayAvailable.addAll(
            response.bookings.orEmpty()
                .filter { booking ->
                    booking.paymentInfo
                        ?.quameraPayAvailability
                        ?.isPaymentWindowOpen == true &&
                        sectionData.type == SectionType.MY_APPOINTMENTS
                }
                .map { it.appointmentUid }
        )
        appointmentsIdsWithQuameraPayAvailable = idsWithQuameraPayAvailable

        // Sent after the id set is updated, so a deferred MY_APPOINTMENTS VIEW_OPENED event
        // carries the ids from this page.
        pendingSectionTypeToSendEventWith?.let { section ->
            reportEvent(BookingEventAction.VIEW_OPENED, section)
            pendingSectionTypeToSendEventWith = null
        }

        val isFinishedCurrentStateLoading: Boolean
        val (newActiveBookings, newInactiveBookings, newState) = when (sectionData.nextBookingsStateToLoad) {
            BookingsState.ACTIVE -> {
                val resultActiveBookings = sectionData.activeBookings + newItems
                // Uses >= for ACTIVE, so an empty first page with a bookingsCount of 0 moves
                // straight on to INACTIVE.
                val isFinishedLoadingActiveBookings = resultActiveBookings.size >= response.bookingsCount
                isFinishedCurrentStateLoading = isFinishedLoadingActiveBookings
                Triple(
                    resultActiveBookings,
                    sectionData.inactiveBookings,
                    if (isFinishedLoadingActiveBookings) {
                        BookingsState.INACTIVE
                    } else BookingsState.ACTIVE
                )
            }

            BookingsState.INACTIVE -> {
                // Inactive boxes are copied with active set to false, whatever the server marked
                // them as.
                val resultInactiveBookings = sectionData.inactiveBookings + newItems.map { it.copy(active = false) }
                // INACTIVE finishes only when the total equals bookingsCount exactly. Example: a
                // count of 30 gives page 1 with 20 items and page 2 with 10, and 30 == 30 ends
                // paging.
                val isFinishedLoadingInactiveBookings = resultInactiveBookings.size == response.bookingsCount
                isFinishedCurrentStateLoading = isFinishedLoadingInactiveBookings
                Triple(
                    sectionData.activeBookings,
                    resultInactiveBookings,
                    BookingsState.INACTIVE
                )
            }
        }

        updateSectionList(
            sectionDat = sectionData.copy(
                activeBookings = newActiveBookings,
                inactiveBookings = newInactiveBookings,
                isLoadingData = false,
                nextPageToLoad = if (isFinishedCurrentStateLoading) 1 else sectionData.nextPageToLoad + 1,
                nextBookingsStateToLoad = newState,
                canPaginate = if (isFinishedCurrentStateLoading && sectionData.nextBookingsStateToLoad != BookingsState.ACTIVE) {
                    false
                } else true
            )
        )
        // Starts the INACTIVE load at once after ACTIVE ends, so the list continues without
        // waiting for onListEndReached.
        if (newState != sectionData.nextBookingsStateToLoad) {
            loadNextData(sectionType = sectionData.type)
        }
    }

    private fun assignStandaloneTipExperimentIfNeeded(
        response: BookingsResponse
    ) {
        // The decision is made once; while no tip-enabled booking has been seen, it stays null and
        // later pages can still decide it.
        if (standaloneTipAppointmentExperimentEnabled != null) return
        if (response.bookings?.any { it.standaloneTipEnabled } == true) {
            standaloneTipAppointmentExperimentEnabled =
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_STANDALONE_TIP) &&
                        externalToolsResolver.eppoIsInExperiment(Experiments.EXPERIMENT_STANDALONE_TIP_APPOINTMENT)
        }
    }

    private fun handleActionButtonClicked(booking: Booking, sectionType: SectionType) {
        // Pay-now applies only when the payment window is open and hasQuameraGiftCard returns
        // false; a missing paymentInfo makes it false.
        val quameraPayAvailable = booking.paymentInfo?.quameraPayAvailability?.isPaymentWindowOpen == true &&
                booking.paymentInfo?.hasQuameraGiftCard() == false

        if (quameraPayAvailable.not()) {
            // BOOK_AGAIN_CLICKED is reported for every non-pay click, including the case that
            // falls through to business details.
            reportEvent(BookingEventAction.BOOK_AGAIN_CLICKED, sectionType, booking.business?.id, booking.appointmentUid)
        }
        if (quameraPayAvailable) {
            reportEvent(BookingEventAction.PAY_NOW_CLICKED, sectionType, booking.business?.id, booking.appointmentUid)
            QuameraPayUtils.requestAppointmentPayAndHandle(
                viewModel = this,
                appointmentId = booking.appointmentUid,
                paymentSource = "appointments_list",
                utilsResolver = utilsResolver
            )
        } else if (booking.service?.isActive == true || booking.extraBookings?.any { it.service?.isActive == true } == true) {
            // This event uses booking.id, while the booking events above use appointmentUid.
            analyticsResolver.reportBookAgainButtonClicked(businessId = booking.business?.id, buttonLocation = SegmentBookAgainButtonLocation.MY_APPOINTMENTS_LIST, previousAppointmentId = booking.id)
            // Nothing is opened when the booking has no business id, though the events are already
            // reported.
            booking.business?.id?.let { businessId ->
                navigateTo(
                    another = BookingNavigatorViewModel.EntryDataObject(
                        timeSlotsEntryDataObject = TimeSlotsViewModel.EntryDataObject.createForBookAgain(
                            businessId = businessId,
                            bookingSource = sectionType.bookingSource,
                            bookAgainParams = BookAgainParams.create(
                                booking = booking
                            )
                        )
                    )
                )
            }
        } else {
            goToBusinessDetails(booking, sectionType.bookingSource)
        }
    }

    /**
     * Precondition: the tab must exist in sectionsData. getDataListPosition returns -1 otherwise,
     * and the set call would throw. After each replacement both banner checks run, so banners are
     * requested once MY_APPOINTMENTS has bookings.
     */
    private fun updateSectionList(sectionDat: SectionData) {
        val mutableSectionsList = sectionsData.value.toMutableList()
        mutableSectionsList[getDataListPosition(sectionDat.type)] = sectionDat
        sectionsData.value = mutableSectionsList

        requestQuameraClubWaitlistInvitation(sectionData = sectionDat)
        requestPromotionalBannerIfNeeded(sectionData = sectionDat)
    }

    /**
     * Does nothing when the booking has no business attached.
     */
    private fun goToBusinessDetails(booking: Booking, bookingSource: AnalyticsConstants.BookingSource) {
        booking.business?.let { business ->
            navigateTo(
                BusinessDetailsViewModel.EntryDataObject(
                    businessId = business.id,
                    business = booking.business,
                    bookingSource = bookingSource
                )
            )
        }
    }

    /**
     * Called from each Section's onSelected. Before the first response, the VIEW_OPENED event is
     * deferred to processResponse so that it can include the pay-available ids.
     */
    private fun onSectionSelected(sectionType: SectionType) {
        val sectionData = getSectionDataOrNull(sectionType) ?: return
        if (appointmentsIdsWithQuameraPayAvailable == null) {
            pendingSectionTypeToSendEventWith = sectionType
        } else {
            reportEvent(BookingEventAction.VIEW_OPENED, sectionType)
        }
        // Loads only a tab that has never loaded anything and is idle. Example: the family tab is
        // opened for the first time with empty lists, so its first ACTIVE page is loaded.
        if (sectionData.canPaginate && sectionData.isLoadingData.not() && sectionData.areBookingsAvailable().not()) {
            loadNextData(sectionType = sectionType)
        }
        selectedSectionType = sectionType
    }

    private fun reportEvent(
        action: BookingEventAction,
        sectionType: SectionType,
        businessId: Int? = null,
        appointmentId: Int? = null,
    ) {
        val bookingScreenName = sectionType.analyticsScreenName
        val bookingSource = sectionType.bookingSource
        // When no response has arrived yet, the id list is built from an empty list.
        val quameraPayIdList = with(AnalyticsUtils) {
            AnalyticsConstants.QuameraPayAppointmentAvailability.IdList.create(
                appointmentsIdsWithQuameraPayAvailable?.toList() ?: emptyList(),
                cacheResolver
            )
        }

        analyticsResolver.reportBookingAction(
            eventAction = action,
            screenName = bookingScreenName,
            bookingEventParams = BookingEventParams.createForBookAgain(
                bookingSource = bookingSource,
                businessId = businessId,
                appointmentUId = appointmentId,
                quameraPayAppointmentAvailability = when {
                    // The QuameraPay id list is attached only to VIEW_OPENED on MY_APPOINTMENTS.
                    // Every other event sends no extra params.
                    action != BookingEventAction.VIEW_OPENED || sectionType != SectionType.MY_APPOINTMENTS -> null
                    else -> quameraPayIdList
                }
            ),
        )
    }

    /**
     * Linear scan by type; returns -1 when the tab is absent, which updateSectionList must not
     * receive.
     */
    private fun getDataListPosition(sectionType: SectionType): Int {
        sectionsData.value.forEachIndexed { index, sectionData ->
            if (sectionData.type == sectionType) return index
        }
        return -1
    }

    private fun getSectionDataOrNull(sectionType: SectionType): SectionData? =
        sectionsData.value.firstOrNull { it.type == sectionType }

    /**
     * Converts one tab's internal state into the UI model, and attaches the callbacks that lead
     * back into onSectionSelected and loadNextData.
     */
    private fun mapToUiData(
        sectionData: SectionData,
        promotionalBannerData: PromotionalBanner?,
        quameraClubInvitationBannerParams: QuameraClubInvitationBannerParams?
    ): Section {
        val sectionTitle = resourcesResolver.getString(sectionData.type.title)
        // NoResults appears only after both ACTIVE and INACTIVE paging have finished with no
        // bookings at all; while loading, an empty tab still maps to Data.
        if (sectionData.isPaginationFinished && sectionData.areBookingsAvailable().not()) {
            return Section.NoResults(
                title = sectionTitle,
                onSelected = { onSectionSelected(sectionData.type) }
            )
        } else {
            return Section.Data(
                title = sectionTitle,
                activeBookings = sectionData.activeBookings,
                inactiveBookings = sectionData.inactiveBookings,
                showLoader = sectionData.isLoadingData && sectionData.areBookingsAvailable(),
                promotionalBanner = preparePromotionalBannerParamsIfNeeded(
                    sectionData = sectionData,
                    promotionalBannerData = promotionalBannerData
                ),
                quameraClubInvitationBannerParams = quameraClubInvitationBannerParams,
                onSelected = { onSectionSelected(sectionData.type) },
                onListEndReached = { loadNextData(sectionData.type) },
            )
        }
    }

    /**
     * Rechecks the display conditions at mapping time, so dismissing the banner or switching tabs
     * hides it even if banner data is still held. Missing text fields become empty strings.
     */
    private fun preparePromotionalBannerParamsIfNeeded(
        sectionData: SectionData,
        promotionalBannerData: PromotionalBanner?
    ): PromotionalBannerParams? {
        return when {
            shouldPromotionalBannerBeAvailable(sectionData).not() -> null
            promotionalBannerData == null -> null
            else -> PromotionalBannerParams(
                title = promotionalBannerData.title.orEmpty(),
                description = promotionalBannerData.description.orEmpty(),
                buttonLabel = promotionalBannerData.ctaText.orEmpty(),
                imageSource = ImageSource.Url(url = promotionalBannerData.iconUrl.orEmpty()),
                onCloseClick = { onPromotionalBannerCloseClicked() },
                onButtonClick = { onPromotionalBannerButtonClicked() }
            )
        }
    }

    /**
     * The lazy experiment check is last, so the experiment is evaluated only after the banner is
     * undismissed, the tab is MY_APPOINTMENTS and it has bookings.
     */
    private fun shouldPromotionalBannerBeAvailable(sectionData: SectionData) =
        promotionalBannerDismissed.not() &&
                sectionData.type == SectionType.MY_APPOINTMENTS &&
                sectionData.areBookingsAvailable() &&
                promotionalBannerExperimentEnabled

    /**
     * Unlike the promotional banner, this check does not consider dismissal.
     */
    private fun shouldQuameraClubBannerBeAvailable(sectionData: SectionData): Boolean =
        externalToolsResolver.isEnabled(CustomerFeatureFlags.QuameraClubWaitlist) &&
                sectionData.type == SectionType.MY_APPOINTMENTS &&
                sectionData.areBookingsAvailable()

    /**
     * The event is reported before the data is cleared, so banner_name still carries the banner
     * id.
     */
    internal fun onPromotionalBannerCloseClicked() {
        reportPromotionalBannerEvent(eventAction = CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        promotionalBannerDismissed = true
        promotionalBannerData.value = null
    }

    internal fun onPromotionalBannerButtonClicked() {
        // A click without loaded banner data is ignored.
        val promotionalBannerData = promotionalBannerData.value ?: return
        reportPromotionalBannerEvent(eventAction = CustomerTemporaryActionEventAction.PROCEED_CLICKED)
        navigateTo(
            ExploreViewModel.EntryDataObject.Universal(
                category = promotionalBannerData.searchParams?.categoryId?.let { categoryId ->
                    CategoryUtils.findCategoryById(categoryId, cacheResolver)
                },
                treatmentId = promotionalBannerData.searchParams?.treatmentId,
                searchQueryEventAction = CustomerSearchQueryEventAction.SEASONAL_BANNER_CLICKED
            )
        )
    }

    /**
     * banner_name comes from the currently held banner and becomes empty when none is held.
     */
    private fun reportPromotionalBannerEvent(eventAction: CustomerTemporaryActionEventAction) {
        analyticsResolver.reportCustomerTemporaryAction(
            screenName = CustomerTemporaryActionScreenName.RECO_BANNER,
            eventAction = eventAction,
            additionalProperties = mapOf(
                "placement" to "my_appointments",
                "banner_name" to promotionalBannerData.value?.id.orEmpty()
            )
        )
    }

    /**
     * Opens this screen with the APPOINTMENTS start params.
     */
    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.FragmentStartParams.APPOINTMENTS
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * Login for users who were logged out at construction; Pager with one Section per tab
     * otherwise.
     */
    sealed class State {

        data object Login : State()

        data class Pager(
            val sections: List<Section>,
        ) : State()
    }

    /**
     * Every section carries a title and a selection callback, so the pager can handle both kinds
     * the same way.
     */
    sealed class Section {

        abstract val title: String
        abstract val onSelected: () -> Unit

        /**
         * Active and inactive boxes are kept apart so that the UI can list them separately;
         * onListEndReached asks for the next page.
         */
        data class Data(
            override val title: String,
            val activeBookings: List<AppointmentBoxParams>,
            val inactiveBookings: List<AppointmentBoxParams>,
            val showLoader: Boolean,
            val promotionalBanner: PromotionalBannerParams?,
            override val onSelected: () -> Unit,
            val onListEndReached: () -> Unit,
            val quameraClubInvitationBannerParams: QuameraClubInvitationBannerParams?
        ) : Section()

        /**
         * Used only when a tab has finished paging and holds no bookings.
         */
        data class NoResults(
            override val title: String,
            override val onSelected: () -> Unit,
        ) : Section()
    }

    /**
     * Immutable paging snapshot for one tab. Changes are made with copy and stored through
     * updateSectionList, and nextBookingsStateToLoad together with nextPageToLoad form the cursor
     * for the next request.
     */
    private data class SectionData(
        val type: SectionType,
        val activeBookings: List<AppointmentBoxParams> = emptyList(),
        val inactiveBookings: List<AppointmentBoxParams> = emptyList(),
        val isLoadingData: Boolean = false,
        val nextBookingsStateToLoad: BookingsState = BookingsState.ACTIVE,
        val nextPageToLoad: Int = 1,
        val canPaginate: Boolean = true,
    ) {
        /**
         * Counts bookings of both kinds; this drives loader choice, banner eligibility and the
         * NoResults decision.
         */
        fun areBookingsAvailable() = activeBookings.isNotEmpty() || inactiveBookings.isNotEmpty()

        /**
         * True only after INACTIVE paging has ended and no request is in flight; finishing ACTIVE
         * alone never sets it.
         */
        val isPaginationFinished: Boolean
            get() = canPaginate.not() && isLoadingData.not() && nextBookingsStateToLoad == BookingsState.INACTIVE
    }

    /**
     * Declaration order sets the tab order, because resetAndLoadData filters entries while keeping
     * their order.
     */
    enum class SectionType(
        @StringRes val title: Int
    ) {
        MY_APPOINTMENTS(R.string.bookings_my),
        FF_MEMBERS_APPOINTMENTS(R.string.family_and_friends);

        /**
         * Chooses the screen name sent with booking events for this tab.
         */
        val analyticsScreenName: BookingScreenName
            get() = when (this) {
                MY_APPOINTMENTS -> BookingScreenName.APPOINTMENTS_LIST_MY_APPOINTMENTS
                FF_MEMBERS_APPOINTMENTS -> BookingScreenName.APPOINTMENTS_LIST_FF_MEMBERS
            }

        /**
         * Passed to analytics and to the business and booking screens opened from this tab.
         */
        val bookingSource: AnalyticsConstants.BookingSource
            get() = when (this) {
                MY_APPOINTMENTS -> AnalyticsConstants.BookingSource.AppointmentListMyAppointments
                FF_MEMBERS_APPOINTMENTS -> AnalyticsConstants.BookingSource.AppointmentListFamilyAndFriends
            }
    }

    /**
     * UI parameters for the promotional banner; the callbacks lead back into this view model's
     * close and button handlers.
     */
    data class PromotionalBannerParams(
        val title: String,
        val description: String,
        val buttonLabel: String,
        val imageSource: ImageSource.Url,
        val onCloseClick: () -> Unit,
        val onButtonClick: () -> Unit
    )

    companion object {

        /**
         * Surface name sent to the promotional banner request.
         */
        private const val SURFACE_APPOINTMENT_LIST = "appointment_list"

        /**
         * Page size for both booking endpoints. A page is considered complete when the accumulated
         * total reaches bookingsCount, not when a page returns fewer items than this.
         */
        const val PAGE_SIZE = 20
    }
}
