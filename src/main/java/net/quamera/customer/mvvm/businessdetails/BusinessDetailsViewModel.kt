/*
 * Drives the business profile screen. start copies the entry data into fields.
 * requestBusinessDetails loads the profile, and onBusinessDetailsReceived spreads the response
 * into the header, staffer, bookmark, filter and time-slot state, then sends a pending appointment
 * claim. Once the details are shown, the screen calls setupBusiness to fetch salon network members
 * and contractors and to open booking or the new-customer dialog. Reviews load on their own
 * through requestInitialReviews. Bookmark changes and staffer filter clicks request the details
 * again, and updateOnlyBookmark, updateOnlyDetails, stafferFilterChanged and
 * selectedStafferFilterId decide whether that response posts refreshViewEvent.
 */
package net.quamera.customer.mvvm.businessdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.DateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.reviews.ReviewSummaryParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.BusinessProfileScreenName
import net.quamera.customer.booking.views.staffers.StafferListItemParams
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.blisting.BListingInviteRequest
import net.quamera.customer.lib.connection.request.cust.BusinessBookmarkRequest
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.connection.request.cust.explore.BusinessListRequest
import net.quamera.customer.lib.connection.request.cust.ClaimAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.OmnibusConsentContentRequest
import net.quamera.customer.lib.connection.request.cust.StafferBookmarkRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.request.cust.timeslots.TimeSlotsRequest
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.connection.response.cust.reviews.ReviewsResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.Source
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cache.CacheKeys
import net.quamera.customer.lib.data.config.DsaCompliant
import net.quamera.customer.lib.data.cust.AppointmentClaimParams
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.lib.data.cust.BusinessId
import net.quamera.customer.lib.data.cust.CustomerInfo
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.blisting.BListingClaimViewModel
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.newcustomerflow.NewCustomerFlowDialogViewModel
import net.quamera.customer.mvvm.photoviewer.toPhoto
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.NewCustomerFlowUtils.disableNewCustomerFlow
import net.quamera.customer.utils.NewCustomerFlowUtils.isNewCustomerFlow
import net.quamera.customer.utils.PromotedLabelsUtils
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.views.ReviewUtils.create
import net.quamera.customer.views.compose.businessdetails.BusinessReviewsParams
import net.quamera.customer.views.compose.timeslots.AvailableTimeSlots
import net.quamera.customer.views.compose.timeslots.DayTimeSlots
import net.quamera.customer.utils.NavigationUtils

/**
 * The business profile: details, services (with staffer filters and next free slots), reviews,
 * bookmarks and the links out of the profile. The screen reads the state below and forwards its
 * clicks here.
 */
class BusinessDetailsViewModel : BaseViewModel<BusinessDetailsViewModel.EntryDataObject>() {

    /**
     * One declaration for every caller. The same value arrives under several names (business,
     * businessStub, presetBusiness...); the first one given wins, see the properties below.
     */
    class EntryDataObject @JvmOverloads constructor(
        businessId: Int = 0,
        bookingSource: AnalyticsConstants.BookingSource? = null,
        business: Business? = null,
        stafferId: Int? = null,
        categoryId: Int? = null,
        treatmentId: Int? = null,
        variantId: Int? = null,
        serviceId: Int? = null,
        highlightedServiceId: Int? = null,
        availableFor: List<Calendar>? = null,
        appointmentTime: AppointmentTime? = null,
        listingId: String? = null,
        initialPage: BusinessDetailsPage? = null,
        showReviews: Boolean = false,
        shouldGoToBooking: Boolean = false,
        shouldGoBackToExplore: Boolean = false,
        shouldGoToGiftCardsTabPreSelected: Boolean = false,
        shouldAddToWaitlist: Boolean = false,
        shouldShowWaitlistSlot: Boolean = false,
        timeSlotDate: Date? = null,
        passedAppointmentUid: Int? = null,
        secret: String? = null,
        skipLoadingOnOpening: Boolean = false,
        exactSearch: Boolean = false,
        // the same values under the other names callers use
        source: AnalyticsConstants.BookingSource? = null,
        businessIdOrUrlPart: Int? = null,
        businessStub: Business? = null,
        presetBusiness: Business? = null,
        placeholderBusiness: Business? = null,
        selectedForYouBusiness: Business? = null,
        suggestedBusiness: Business? = null,
        category: Int? = null,
        resourceId: Int? = null,
        clickedStaffId: Int? = null,
        bookClickedId: Int? = null,
        calendars: List<Calendar>? = null,
        preselectedCalendars: List<Calendar>? = null,
        selectedCalendars: List<Calendar>? = null,
        availableForAsList: List<Calendar>? = null,
        availableForList: List<Calendar>? = null,
        specialOffers: List<Calendar>? = null,
        preselectedTime: AppointmentTime? = null,
        timeOfDay: AppointmentTime? = null,
        selectedDate: AppointmentTime? = null,
        appointmentTimeString: AppointmentTime? = null,
        openBooking: Boolean = false,
        isFromLocationSuggestion: Boolean = false,
        isOpenFromSearch: Boolean = false,
        isFromSearchResults: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_DETAILS) {
        // businessIdOrUrlPart wins whenever it is non-null, so EntryDataObject(businessId = 5,
        // businessIdOrUrlPart = 7) opens business 7. With neither given, the id stays at the
        // default 0.
        val businessId: Int = businessIdOrUrlPart ?: businessId
        // Never null: with no source under either name it falls back to Undefined, which the
        // lateinit bookingSource field of the view model relies on.
        val bookingSource: AnalyticsConstants.BookingSource =
            bookingSource ?: source ?: AnalyticsConstants.BookingSource.Undefined
        // The first non-null business in this order wins, so business beats businessStub and
        // suggestedBusiness comes last. start uses it as a stub for the header until the real
        // details arrive.
        val business: Business? = business ?: businessStub ?: presetBusiness ?: placeholderBusiness
            ?: selectedForYouBusiness ?: suggestedBusiness
        // A non-null result turns the whole screen into a staffer page: staffer filters are
        // disabled, the bookmark targets the staffer, and the details and reviews requests are
        // filtered by this id.
        val stafferId: Int? = stafferId ?: resourceId ?: clickedStaffId
        val categoryId: Int? = categoryId ?: category
        val treatmentId: Int? = treatmentId
        val variantId: Int? = variantId
        // serviceId and bookClickedId act as fallbacks. The result feeds
        // calculateHighlightedServicePosition.
        val highlightedServiceId: Int? = highlightedServiceId ?: serviceId ?: bookClickedId
        // The elvis chain only skips null, so an empty list given under an early name stops the
        // chain and is used as is.
        val availableFor: List<Calendar>? = availableFor ?: calendars ?: preselectedCalendars
            ?: selectedCalendars ?: availableForAsList ?: availableForList ?: specialOffers
        // The first non-null time among the five names is passed on to booking as
        // bookAppointmentTime.
        val appointmentTime: AppointmentTime? = appointmentTime ?: preselectedTime ?: timeOfDay
            ?: selectedDate ?: appointmentTimeString
        val listingId: String? = listingId
        // An explicit initialPage wins. Otherwise showReviews gives REVIEWS, and only then does
        // the gift-card flag give GIFT_CARDS, so reviews beat gift cards when both flags are true.
        // With none set, the result is null.
        val initialPage: BusinessDetailsPage? = initialPage
            ?: BusinessDetailsPage.REVIEWS.takeIf { showReviews }
            ?: BusinessDetailsPage.GIFT_CARDS.takeIf { shouldGoToGiftCardsTabPreSelected }
        // Either flag asks setupBusiness to open time slots for variantId once the details are
        // loaded.
        val shouldGoToBooking: Boolean = shouldGoToBooking || openBooking
        val shouldGoBackToExplore: Boolean = shouldGoBackToExplore
        // Either waitlist flag marks the later time-slots entry as coming from the waitlist.
        val fromWaitlist: Boolean = shouldAddToWaitlist || shouldShowWaitlistSlot
        val timeSlotDate: Date? = timeSlotDate
        val appointmentUid: Int? = passedAppointmentUid
        val secret: String? = secret
        val skipLoadingOnOpening: Boolean = skipLoadingOnOpening
        // True when any of the four search-related flags is set. The value is passed to booking
        // and to the unavailable-business event.
        val exactSearch: Boolean = exactSearch || isFromLocationSuggestion || isOpenFromSearch || isFromSearchResults
    }

    /**
     * businessBookmarked is filled only by backPressed after a bookmark change on a business page.
     * On a staffer page, or with no change, it stays null.
     */
    class ExitDataObject(val businessBookmarked: Boolean? = null) : BaseExitDataObject()

    /**
     * Header of the profile; built again on every details response.
     */
    data class BusinessInfoParams(
        val name: String,
        val cover: String?,
        val portfolioPreviewImages: List<String>?,
        val businessBadgesParams: BusinessBadgesParams,
        val reviewsCount: Int,
        val reviewsStars: Int,
        val reviewsRank: Double,
        val venue: String?,
        val address: String,
        val shortAddress: String,
        val distanceAway: String?,
        val promotedLabel: String?,
        val hasSafetyRules: Boolean,
    )

    /**
     * Header of a staffer page, built from the staff entry whose id matches stafferId.
     */
    data class StafferInfoParams(
        val name: String,
        val photoUrl: String?,
        val description: String?,
    )

    /**
     * Result of the salon network list request: the member businesses, with the promoted labels
     * returned alongside them.
     */
    data class SalonNetworkParams(
        val businesses: List<Business>,
        val promotedLabels: PromotedLabels?,
    )

    /**
     * Starts Hidden. In the Shown state, the two language handlers flip isTranslated, and each
     * flip posts refreshViewEvent so the list is rebuilt.
     */
    sealed class ServicesTranslationUiState {
        data object Hidden : ServicesTranslationUiState()

        data class Shown(
            val originalLanguage: String,
            val translatedLanguage: String,
            val isTranslated: Boolean,
        ) : ServicesTranslationUiState()
    }

    /**
     * Next free slots of the listed variants, fetched once per variant set and shared by every
     * service row of the list.
     */
    inner class TimeSlotsCoordinator {
        /**
         * Holds one flow per variant id. request treats any id already present as handled, whether
         * a row added it through getAvailableTimeSlots or an earlier request did.
         */
        private val slotsByVariant = mutableMapOf<Int, MutableStateFlow<AvailableTimeSlots?>>()

        /**
         * Returns the shared flow for the variant, creating an empty one (value null) if it is
         * missing. A row shows nothing until a response fills the flow.
         */
        fun getAvailableTimeSlots(variantId: Int): StateFlow<AvailableTimeSlots?> =
            slotsByVariant.getOrPut(variantId) { MutableStateFlow(null) }

        /**
         * For example, with ids [1, 2, 3] and 2 already present, a single call is sent for "1,3".
         * The new flows are added before the call, so a second request for the same ids made
         * before the answer arrives sends nothing. If the call fails, those flows stay null and
         * later requests will not fetch them again.
         */
        internal fun request(variantIds: List<Int>) {
            val missing = variantIds.filter { it !in slotsByVariant }
            if (missing.isEmpty()) return
            missing.forEach { slotsByVariant[it] = MutableStateFlow(null) }
            // The callback sorts each variant's dateWithTimeSlots by its LocalDate keys and maps
            // every day to DayTimeSlots, dropping null times. Variants missing from the response
            // keep a null value, and returned variants with no flow in the map are ignored.
            resolve(
                getRequestEndpoint<TimeSlotsRequest>().get(businessId, missing.joinToString(","), NEXT_SLOTS_LIMIT),
                callback = { response ->
                    response.data?.forEach { variantSlots ->
                        slotsByVariant[variantSlots.serviceVariantId]?.value = AvailableTimeSlots(
                            days = variantSlots.dateWithTimeSlots.orEmpty().toSortedMap()
                                .map { (date: LocalDate, slots) -> DayTimeSlots(date, slots.mapNotNull { it.time }) }
                        )
                    }
                },
                showLoader = false,
                showErrorFromException = false,
            )
        }
    }

    // entry data
    var businessId: Int = 0
        /**
         * Changed after start only by the b_listing redirect in onBusinessDetailsError. Every
         * later request, report and bookmark then uses the new id.
         */
        private set
    /**
     * Null on a business page. On a staffer page it takes precedence over selectedStafferFilterId
     * in requests.
     */
    var stafferId: Int? = null
        private set
    /**
     * Set in start. Reading it before start throws UninitializedPropertyAccessException.
     */
    lateinit var bookingSource: AnalyticsConstants.BookingSource
        private set
    var highlightedServiceId: Int? = null
        private set
    /**
     * Entry data kept after start for the category and treatment filters of the details request,
     * the booking flags and the values handed to time slots.
     */
    private var data: EntryDataObject? = null
    /**
     * appointmentUid and secret form a pending appointment claim. clearClaim nulls both.
     */
    private var appointmentUid: Int? = null
    private var secret: String? = null

    // state read by the screen
    val businessDetailsLiveData = MutableLiveData<BusinessDetails?>()
    /**
     * Read-only view of businessDetailsLiveData. Inside this class the mutable one is read and
     * posted directly.
     */
    val businessDetails: LiveData<BusinessDetails?> get() = businessDetailsLiveData
    /**
     * Refilled from each details response: it is cleared first, so a response without categories
     * leaves it empty.
     */
    val serviceCategories: MutableList<ServiceCategory> = mutableListOf()
    /**
     * Set from each details response. updateLastVisit reads its last appointment.
     */
    val customerInfo = MutableLiveData<CustomerInfo?>()
    /**
     * Replaced by each details response, including with null.
     */
    var bookingBox: BookingBox? = null
        private set
    val email = MutableLiveData<String>()
    val contractorsLiveData = MutableLiveData<List<Business>?>()
    val salonNetworkLiveData = MutableLiveData<SalonNetworkParams>()
    val servicesTranslationUiStateLiveData = MutableLiveData<ServicesTranslationUiState>(ServicesTranslationUiState.Hidden)
    val businessReviewsParamsEvent = MutableLiveData<Event<BusinessReviewsParams>>()
    val goToServicesListEvent = MutableLiveData<Event<Unit>>()
    val updateConsumerInfoEvent = MutableLiveData<Event<Boolean>>()
    val refreshViewEvent = MutableLiveData<Event<Boolean>>()

    /**
     * The StateFlows below are set synchronously on the calling thread, whereas the LiveData
     * fields above are mostly updated through postValue, which applies later on the main thread.
     */
    private val _businessInfoParams = MutableStateFlow<BusinessInfoParams?>(null)
    val businessInfoParams: StateFlow<BusinessInfoParams?> = _businessInfoParams
    private val _stafferInfoParams = MutableStateFlow<StafferInfoParams?>(null)
    val stafferInfoParams: StateFlow<StafferInfoParams?> = _stafferInfoParams
    private val _isBookmarked = MutableStateFlow(false)
    val isBookmarked: StateFlow<Boolean> = _isBookmarked
    private val _stafferFilters = MutableStateFlow<List<StafferListItemParams>>(emptyList())
    val stafferFilters: StateFlow<List<StafferListItemParams>> = _stafferFilters

    /**
     * A single coordinator per view model, so slots fetched once stay cached for the rest of the
     * screen's life.
     */
    val timeSlotsCoordinator = TimeSlotsCoordinator()

    /**
     * When updateOnlyBookmark or updateOnlyDetails is true, a details response posts
     * refreshViewEvent. onBookmarkStateChanged sets updateOnlyBookmark.
     */
    var updateOnlyDetails = false
    var updateOnlyBookmark = false
    /**
     * Set by the first reviews response. onReviewsClicked fetches the first page only while this
     * is false.
     */
    var reviewsInitiallyLoaded = false
    /**
     * Both flags are set in start from initialPage. Both stay false when no initial page was
     * resolved.
     */
    var openGiftCards = false
    var openReviews = false
    /**
     * Sent only with the add-to-favourites analytics for a business or a staffer. It stays empty
     * unless set from outside.
     */
    var primaryCategoryInternalName: String = ""
    /**
     * Set just before the unavailable-business screen opens after a 404 or 410 without a redirect.
     */
    var forceCloseOnBackPress = false
        private set
    /**
     * Set once a bookmark add or remove succeeds. backPressed then returns a result marked with
     * applyResultOk.
     */
    var bookmarkStateChanged = false
        private set

    /**
     * Null means "no preference". It reaches the details request only on a business page, because
     * stafferId is tried first.
     */
    private var selectedStafferFilterId: Int? = null
    /**
     * Set by a filter click and reset by the next details response. This makes that response
     * refresh the view even when the filter went back to "no preference", where
     * selectedStafferFilterId is null again.
     */
    private var stafferFilterChanged = false
    /**
     * Copied from the cache flag in start. It affects setupBusiness and the time-slots entry.
     */
    private var newCustomerFlow = false
    /**
     * Makes the deep-linked booking open at most once, even if setupBusiness runs again after
     * later details loads.
     */
    private var bookingHandled = false
    /**
     * Built by updateLastVisit and placed into both variants of the reviews params.
     */
    private var lastVisit: ClickableContent<String>? = null
    /**
     * Kept so that updateLastVisit can rebuild the reviews params without a new request.
     */
    private var reviewsResponse: ReviewsResponse? = null

    override fun start(data: EntryDataObject) {
        this.data = data
        businessId = data.businessId
        stafferId = data.stafferId
        bookingSource = data.bookingSource
        highlightedServiceId = data.highlightedServiceId
        appointmentUid = data.appointmentUid
        secret = data.secret
        // If initialPage is null, both openGiftCards and openReviews stay false.
        openGiftCards = data.initialPage == BusinessDetailsPage.GIFT_CARDS
        openReviews = data.initialPage == BusinessDetailsPage.REVIEWS

        // The invite flow flag (set by the splash from a merchant's invite link) is consumed by the
        // first profile opened after the invite link.
        if (cacheResolver.isNewCustomerFlow()) {
            newCustomerFlow = true
            // The cache flag is disabled at once, so only this profile instance keeps the invite
            // flow through newCustomerFlow.
            cacheResolver.disableNewCustomerFlow()
        }

        // The stub passed by the caller fills the header until the details arrive.
        data.business?.let { updateBusinessInfoParams(it) }
    }

    fun isNewCustomerFlow(): Boolean = newCustomerFlow

    fun isLoggedIn(): Boolean = cacheResolver.isLoggedIn

    /**
     * False when no config is available.
     */
    fun isDsaCompliant(): Boolean = getConfig()?.dsaCompliant == DsaCompliant.COMPLIANT

    /**
     * Staffer filters appear on a business page (not a staffer page) with more than one staffer.
     */
    val stafferFiltersEnabled: Boolean
        get() = stafferFiltersEnabled(businessDetailsLiveData.value)

    /**
     * Takes the details as a parameter so callers can test a response before it reaches the
     * LiveData. For example, two staff and no stafferId gives true, while a staffer page or a
     * single staffer gives false.
     */
    private fun stafferFiltersEnabled(details: BusinessDetails?) =
        stafferId == null && (details?.staff?.size ?: 0) > 1

    /**
     * The search field is offered with more than 5 services in all, never for b-listings.
     */
    val searchEnabled: Boolean
        get() = businessDetailsLiveData.value?.isBListing == false &&
            serviceCategories.sumOf { it.services?.size ?: 0 } > 5

    /**
     * Null until the details load.
     */
    val businessLogoUrl: String?
        get() = businessDetailsLiveData.value?.logoUrl

    // region requests

    fun requestBusinessDetails() {
        // The loader is hidden only when skipLoadingOnOpening is set and no details are present
        // yet, that is, on the first load. Reloads after a bookmark change or a filter click show
        // it. The staffer argument is stafferId, or the selected filter on a business page.
        resolve(
            getRequestEndpoint<BusinessDetailsRequest>().get(
                businessId,
                cacheResolver.gender,
                stafferId ?: selectedStafferFilterId,
                data?.categoryId,
                data?.treatmentId,
            ),
            callback = ::onBusinessDetailsReceived,
            showLoader = data?.skipLoadingOnOpening != true || businessDetailsLiveData.value != null,
            errorCallback = ::onBusinessDetailsError,
            showErrorFromException = false,
        )
    }

    /**
     * A response without businessDetails is ignored entirely: customer info, bookmark state,
     * refresh and claim are all skipped.
     */
    private fun onBusinessDetailsReceived(response: BusinessDetailsResponse) {
        val details = response.businessDetails ?: return
        customerInfo.postValue(response.customerInfo)
        bookingBox = response.bookingBox
        // The categories move out of the details: the screen edits this list (suggested
        // services, search) and the details keep none.
        serviceCategories.clear()
        // The categories are copied before the details' own list is nulled. Reversing these two
        // lines would leave serviceCategories empty.
        details.serviceCategories?.let { serviceCategories.addAll(it) }
        details.serviceCategories = null

        // A business page reads the bookmark from customerInfo. A staffer page reads it from that
        // staffer's entry. Both fall back to false when the value is missing.
        _isBookmarked.value = if (stafferId == null) {
            response.customerInfo?.bookmarked ?: false
        } else {
            details.staff?.firstOrNull { it.id == stafferId }?.isBookmarked ?: false
        }
        // Replaces the stub header from start with one built from the full details, including
        // promoted labels and safety rules.
        updateBusinessInfoParams(details)
        // Null on a business page, and also when the staffer id is not among the returned staff.
        _stafferInfoParams.value = stafferId?.let { id ->
            details.staff?.firstOrNull { it.id == id }?.let {
                StafferInfoParams(it.name.orEmpty(), it.photoUrl, it.description)
            }
        }
        // Receives details directly because the postValue below has not yet taken effect, so the
        // stafferFiltersEnabled getter would still see the previous details.
        updateStafferFilters(details)
        // Collects every variant id across all categories. The coordinator fetches only ids it has
        // not seen yet, so a reload after a filter click asks only for new variants.
        timeSlotsCoordinator.request(
            serviceCategories.flatMap { it.services.orEmpty() }.flatMap { service -> service.variants.orEmpty().map { it.id } }
        )

        // The refresh flags are read, and stafferFilterChanged is reset, before posting, so one
        // filter click triggers one refresh.
        val onlyRefresh = updateOnlyBookmark || updateOnlyDetails
        val filterChanged = stafferFilterChanged
        stafferFilterChanged = false
        businessDetailsLiveData.postValue(details)
        // A refresh is posted on every response while a staffer filter is active, on the response
        // after any filter change, and whenever either update flag is set. Otherwise the first
        // load relies on the details observer alone.
        if (selectedStafferFilterId != null || filterChanged || onlyRefresh) {
            refreshViewEvent.postEvent(true)
        }

        // The claim runs after every successful details load until a response to it arrives.
        val uid = appointmentUid
        val claimSecret = secret
        // The claim is sent only when both the uid and a non-empty secret exist.
        if (uid != null && !claimSecret.isNullOrEmpty()) {
            resolve(
                getRequestEndpoint<ClaimAppointmentRequest>().post(uid, AppointmentClaimParams(claimSecret)),
                callback = { clearClaim() },
                errorCallback = { clearClaim() },
            )
        }
    }

    /**
     * Clearing both fields stops later details loads from posting the claim again.
     */
    private fun clearClaim() {
        secret = null
        appointmentUid = null
    }

    /**
     * For 404 and 410 a "b_listing_redirect" error carries the business to load instead; any
     * other such error opens the unavailable screen. Other errors show a toast and close.
     */
    private fun onBusinessDetailsError(response: BaseResponse) {
        // Responses whose exception is not a RequestConnectionException take the toast-and-close
        // branch.
        val exception = response.exception as? RequestConnectionException
        if (exception != null && (exception.statusCode == 404 || exception.statusCode == 410)) {
            val firstError = exception.errors.firstOrNull()
            // Only the first error is checked. Its description is used as the new id only if its
            // code is "b_listing_redirect" and the description parses as an Int. A non-numeric
            // description falls through to the unavailable screen.
            val redirectId = firstError?.takeIf { it.code == "b_listing_redirect" }?.getDescription()?.toIntOrNull()
            if (redirectId != null) {
                // The redirected id replaces businessId before reloading, so the retried request
                // and everything after it target the new business.
                businessId = redirectId
                requestBusinessDetails()
            } else {
                forceCloseOnBackPress = true
                navigateTo(
                    BookingUnavailableViewModel.EntryDataObject(
                        BookingUnavailableViewModel.Type.Deleted,
                        BookingUnavailableViewModel.EventToSend.CustomerInactiveBusinessReached(
                            bookingSource,
                            data?.exactSearch ?: false,
                            businessId,
                        )
                    )
                )
            }
        } else {
            // The exit data is empty, so a caller receives no bookmark result.
            showToastFromException(response)
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Called by the screen once the details are shown: salon network members, contractors, the
     * deep-linked booking and the invite flow follow from the details.
     */
    fun setupBusiness() {
        // Does nothing until the details have arrived.
        val details = businessDetailsLiveData.value ?: return
        // Member ids are sent comma-joined together with their count. A null or empty member list
        // sends no request.
        details.salonNetwork?.members?.takeIf { it.isNotEmpty() }?.let { members ->
            resolve(
                getRequestEndpoint<BusinessListRequest>().getIdsForDetailsSorted(members.joinToString(","), members.size),
                callback = { salonNetworkLiveData.postValue(SalonNetworkParams(it.businesses.orEmpty(), it.promotedLabels)) },
            )
        }
        // A null contractors list changes nothing. An empty one clears the LiveData synchronously
        // through value. A non-empty one requests those businesses.
        details.contractors?.let { contractors ->
            if (contractors.isEmpty()) {
                contractorsLiveData.value = null
            } else {
                resolve(
                    getRequestEndpoint<BusinessListRequest>().getIdsForDetails(contractors.joinToString(","), contractors.size),
                    callback = { contractorsLiveData.postValue(it.businesses) },
                )
            }
        }
        val data = data
        // bookingHandled is set before the lookup, so booking is tried once even when no service
        // carries the wanted variant.
        if (data != null && data.shouldGoToBooking && !bookingHandled) {
            bookingHandled = true
            val variantId = data.variantId
            // Takes the first category, in list order, that holds a service with a variant whose
            // id equals variantId, and opens time slots for that pairing.
            serviceCategories.firstNotNullOfOrNull { category ->
                category.services.orEmpty()
                    .firstOrNull { service -> service.variants.orEmpty().any { it.id == variantId } }
                    ?.let { service -> category to service }
            }?.let { (category, service) ->
                navigateTo(createTimeSlotsEntryDataObject(service, variantId, category))
            }
        }
        // The new-customer welcome does not depend on the booking link.
        if (newCustomerFlow) {
            // Checked on every call of setupBusiness, because newCustomerFlow is not cleared here.
            postDelayedAction { navigateTo(NewCustomerFlowDialogViewModel.EntryDataObject.create(details, utilsResolver)) }
        }
    }

    /**
     * Loads page 1 with REVIEWS_PER_PAGE items. On a staffer page the stafferId is sent as a
     * string filter.
     */
    fun requestInitialReviews() {
        resolve(
            getRequestEndpoint<BusinessReviewsRequest>().get(
                businessId, 1, REVIEWS_PER_PAGE, stafferId = stafferId?.toString()
            ),
            callback = {
                reviewsInitiallyLoaded = true
                reviewsResponse = it
                postReviewsParams()
            },
            showLoader = false,
        )
    }

    private fun postReviewsParams() {
        // Does nothing before the first reviews response, so an earlier updateLastVisit only
        // stores lastVisit.
        val response = reviewsResponse ?: return
        // Both variants share this action, which asks the screen through goToServicesListEvent to
        // scroll to the services.
        val onBookNowClicked = ClickableItem.Show { goToServicesListEvent.postEvent(Unit) }
        val reviews = response.reviews.orEmpty()
        businessReviewsParamsEvent.postEvent(
            if (reviews.isEmpty()) {
                BusinessReviewsParams.Empty(lastVisit = lastVisit, onBookNowClicked = onBookNowClicked)
            } else {
                // Every review except the last shows a separator: with three reviews, the first
                // two do. Missing per-rank counts show as 0.
                BusinessReviewsParams.ReviewsList(
                    lastVisit = lastVisit,
                    reviews = reviews.mapIndexed { index, review ->
                        ReviewParams.Full.create(
                            review = review,
                            separatorVisible = index != reviews.lastIndex,
                            cacheResolver = cacheResolver,
                            localizationHelperResolver = localizationHelperResolver,
                            resourcesResolver = resourcesResolver,
                            externalToolsResolver = externalToolsResolver,
                            onEditClicked = {},
                            onPhotoClicked = { _, _ -> },
                            onReportClicked = { review.id?.let { navigateTo(ReportContentViewModel.EntryDataObject(ReportObjectType.REVIEW, it)) } },
                            onVerifiedClicked = {},
                        )
                    },
                    summary = ReviewSummaryParams.create(
                        rank = response.reviewsRank.toString(),
                        starsCount = response.reviewsStars,
                        allReviewsText = resourcesResolver.getQuantityString(R.plurals.review, response.reviewsCount, response.reviewsCount.toString()),
                        allReviewsCount = response.reviewsCount,
                        fiveStarsReviewsCount = response.reviewNumPerRank?.rank5 ?: 0,
                        fourStarsReviewsCount = response.reviewNumPerRank?.rank4 ?: 0,
                        threeStarsReviewsCount = response.reviewNumPerRank?.rank3 ?: 0,
                        twoStarsReviewsCount = response.reviewNumPerRank?.rank2 ?: 0,
                        oneStarReviewsCount = response.reviewNumPerRank?.rank1 ?: 0,
                    ),
                    onBookNowClicked = onBookNowClicked,
                )
            }
        )
    }

    /**
     * The last visit comes from the customer info of the details response.
     */
    fun updateLastVisit() {
        // Null when there is no last appointment or no date. Otherwise it is formatted in MEDIUM
        // style for the default locale.
        lastVisit = customerInfo.value?.lastAppointment?.getBookedFromAsDate()?.let {
            ClickableContent(DateFormat.getDateInstance(DateFormat.MEDIUM).format(it))
        }
        postReviewsParams()
    }

    /**
     * The consumer information is fetched once per install and kept in the cache the details
     * page reads.
     */
    fun requestOmnibusConsentContentIfNeeded() {
        // The cache flag is set only in the success callback, so a failed request is tried again
        // on the next call.
        if (cacheResolver.wasOmnibusConsentContentAlreadyRequested()) return
        resolve(
            getRequestEndpoint<OmnibusConsentContentRequest>().get(),
            callback = {
                cacheResolver.setOmnibusConsentContentAlreadyRequested(true)
                cacheResolver.commitSerializedObject(CacheKeys.OMNIBUS_CONSENT_CONTENT, it)
                updateConsumerInfoEvent.postEvent(true)
            },
            showLoader = false,
        )
    }

    // endregion requests

    // region ui state

    private fun updateBusinessInfoParams(business: Business) {
        // The start stub may be a plain Business, in which case promoted labels are null and
        // hasSafetyRules is false until the details arrive.
        val details = business as? BusinessDetails
        val config = getConfig()
        // The portfolio preview keeps at most the first PORTFOLIO_PREVIEW_SIZE inspirations with
        // an image, and is null when there are none. distanceAway uses "%.1f %s", so 2.345 with
        // unit "km" gives "2.3 km" in the default locale's number format. It is null without a
        // distance or a config.
        _businessInfoParams.value = BusinessInfoParams(
            name = business.name.orEmpty(),
            cover = business.coverUrl,
            portfolioPreviewImages = business.businessImages?.inspirations
                ?.takeIf { it.isNotEmpty() }?.take(PORTFOLIO_PREVIEW_SIZE)?.mapNotNull { it.image },
            businessBadgesParams = BusinessBadgesParams.create(
                business = business,
                promotedLabels = details?.promotedLabels,
                type = BusinessBadgesParams.Type.BusinessHeader(
                    onRecommendedClick = { onSalonNetworkBusinessRecommendedBadgeClicked(details?.promotedLabels) },
                    onQuameraGiftCardClick = ::onSalonNetworkBusinessQuameraGiftCardBadgeClicked,
                    onQuameraPayClick = null,
                    onKlarnaClick = null,
                ),
                quameraGiftCardsEnabled = config?.quameraGiftCardsEnabled ?: false,
                cashbackEnabled = false,
                klarnaEnabled = false,
                resourcesResolver = resourcesResolver,
                onClick = {},
            ),
            reviewsCount = business.reviewsCount,
            reviewsStars = business.reviewsStars,
            reviewsRank = business.reviewsRank,
            venue = business.umbrellaVenueName,
            address = utilsResolver.businessUtilsGetAddress(business),
            shortAddress = business.location?.address.orEmpty(),
            distanceAway = business.distance?.let { distance ->
                config?.let { "%.1f %s".format(distance, utilsResolver.textUtilsGetDistanceUnit(it)) }
            },
            promotedLabel = details?.promotedLabels?.promotedLabel,
            hasSafetyRules = details?.hasSafetyRules ?: false,
        )
    }

    /**
     * The list starts with the "no preference" entry, selected while no filter is set, followed by
     * one entry per staffer. Staffers without an id are left out.
     */
    private fun updateStafferFilters(details: BusinessDetails) {
        if (!stafferFiltersEnabled(details)) {
            _stafferFilters.value = emptyList()
            return
        }
        _stafferFilters.value = listOf(
            StafferListItemParams.createForNoPreference(
                isSelected = selectedStafferFilterId == null,
                onClick = { onStafferFilterClicked(null) },
                resourcesResolver = resourcesResolver,
            )
        ) + details.staff.orEmpty().mapNotNull { staffer ->
            val id = staffer.id ?: return@mapNotNull null
            StafferListItemParams.createForStaffer(
                stafferId = id,
                stafferName = staffer.name.orEmpty(),
                stafferAvatarUrl = staffer.photoUrl,
                isSelected = selectedStafferFilterId == id,
                onClick = { onStafferFilterClicked(id) },
            )
        }
    }

    /**
     * A staffer filter loads the services that staffer performs; the screen rebuilds the list
     * through refreshViewEvent.
     */
    private fun onStafferFilterClicked(stafferId: Int?) {
        // Clicking the current selection again sends no request.
        if (selectedStafferFilterId == stafferId) return
        selectedStafferFilterId = stafferId
        stafferFilterChanged = true
        requestBusinessDetails()
    }

    /**
     * Acts only in the Shown state, when the chosen language is the original one and the list is
     * currently translated. For example, with original "en" translated to "pl", choosing "en"
     * switches isTranslated off.
     */
    fun onOriginalServicesLanguageSelected(language: String) {
        val state = servicesTranslationUiStateLiveData.value as? ServicesTranslationUiState.Shown ?: return
        if (state.originalLanguage == language && state.isTranslated) {
            servicesTranslationUiStateLiveData.value = state.copy(isTranslated = false)
            refreshViewEvent.postEvent(true)
        }
    }

    /**
     * The mirror of the original-language handler: it acts only when the chosen language is the
     * translated one and the list currently shows the original.
     */
    fun onTranslatedServicesLanguageSelected(language: String) {
        val state = servicesTranslationUiStateLiveData.value as? ServicesTranslationUiState.Shown ?: return
        if (state.translatedLanguage == language && !state.isTranslated) {
            servicesTranslationUiStateLiveData.value = state.copy(isTranslated = true)
            refreshViewEvent.postEvent(true)
        }
    }

    /**
     * Position of the highlighted service in the flat list the services adapter shows: one row
     * per category header and one per service.
     */
    fun calculateHighlightedServicePosition(serviceCategories: List<ServiceCategory>): Int? {
        // Each category header takes a position, then each of its services. With categories A (s1,
        // s2) and B (s3), header A is 0, s1 is 1, s2 is 2, header B is 3 and s3 is 4. The result
        // is null when no id is highlighted or none of the listed services matches it.
        val serviceId = highlightedServiceId ?: return null
        var position = 0
        serviceCategories.forEach { category ->
            position++
            category.services.orEmpty().forEach { service ->
                if (service.serviceId == serviceId) return position
                position++
            }
        }
        return null
    }

    // endregion ui state

    // region clicks

    fun onServiceSelected(service: Service, variant: Variant?, serviceCategory: ServiceCategory?) {
        // With a chosen variant, time slots open directly. Otherwise the service details screen
        // opens and receives a time-slots entry with a null variant to continue with.
        if (variant != null) {
            navigateTo(createTimeSlotsEntryDataObject(service, variant.id, serviceCategory))
        } else {
            navigateTo(
                ServiceDetailsNewViewModel.EntryDataObject.create(
                    service.serviceId, createTimeSlotsEntryDataObject(service, null, serviceCategory)
                )
            )
        }
    }

    /**
     * The staffer page passes no business details to booking; only the business page does.
     */
    private fun createTimeSlotsEntryDataObject(service: Service, variantId: Int?, serviceCategory: ServiceCategory?) =
        TimeSlotsViewModel.EntryDataObject(
            businessId = businessId,
            bookingSource = bookingSource,
            businessDetails = businessDetailsLiveData.value.takeIf { stafferId == null },
            variantId = variantId,
            serviceId = service.serviceId,
            stafferId = stafferId,
            bookAvailableFor = data?.availableFor,
            bookAppointmentTime = data?.appointmentTime,
            exactSearch = data?.exactSearch ?: false,
            date = data?.timeSlotDate,
            fromWaitlist = data?.fromWaitlist ?: false,
            cbSectionTitle = serviceCategory?.name,
            isCBSectionTitleAutomatic = serviceCategory?.id == SUGGESTED_SERVICES_CATEGORY_ID,
            isNewCustomerFlow = newCustomerFlow,
            listingId = data?.listingId,
            legalFooterNoteVisible = false,
        )

    /**
     * Does nothing before the details load.
     */
    fun onMapClicked() {
        businessDetailsLiveData.value?.let { navigateTo(BusinessMapViewModel.EntryDataObject(it)) }
    }

    /**
     * Shows the deposit policy, or empty text when it is missing. Does nothing before the details
     * load.
     */
    fun onCancellationPolicyClicked() {
        businessDetailsLiveData.value?.let {
            navigateTo(
                HintDialogViewModel.EntryDataObject(
                    title = resourcesResolver.getString(R.string.cancellation_policy),
                    text = it.depositPolicy.orEmpty(),
                )
            )
        }
    }

    /**
     * Opens only when the business has a traveling policy.
     */
    fun onTravelingPolicyClicked() {
        businessDetailsLiveData.value?.traveling?.policy?.let {
            navigateTo(
                HintDialogViewModel.EntryDataObject(
                    title = resourcesResolver.getString(R.string.traveling_policy),
                    text = it,
                )
            )
        }
    }

    /**
     * Opens another instance of this screen as a staffer page for the same business and booking
     * source.
     */
    fun onStafferClicked(staffer: Resource) {
        reportBusinessProfileActionEvent(BusinessProfileEventAction.STAFFER_CLICKED)
        navigateTo(EntryDataObject(businessId = businessId, bookingSource = bookingSource, stafferId = staffer.id))
    }

    fun onReportClicked() {
        navigateTo(ReportContentViewModel.EntryDataObject(ReportObjectType.BUSINESS, businessId))
    }

    /**
     * The contractor is passed as a stub, so the next profile shows its header at once.
     */
    fun onContractorClicked(contractor: Business) {
        navigateTo(EntryDataObject(businessId = contractor.id, bookingSource = bookingSource, business = contractor))
    }

    fun onSalonNetworkBusinessClicked(business: Business) {
        navigateTo(EntryDataObject(businessId = business.id, bookingSource = bookingSource, business = business))
    }

    /**
     * Also bound as the recommended-badge action in the header built by updateBusinessInfoParams.
     */
    fun onSalonNetworkBusinessRecommendedBadgeClicked(recommendedPromotedLabel: PromotedLabels?) {
        PromotedLabelsUtils.handleRecommendedBadgeClicked(this, recommendedPromotedLabel, resourcesResolver)
    }

    /**
     * Bound as the gift-card badge action of the header. The purchase source carries this business
     * and its booking source.
     */
    fun onSalonNetworkBusinessQuameraGiftCardBadgeClicked() {
        BusinessBadgesUtils.handleQuameraGiftCardClicked(
            navigator = this,
            purchaseSource = QuameraGiftCardsUtils.PurchaseSource.Business(bookingSource, businessId),
            externalToolsResolver = externalToolsResolver,
        )
    }

    fun onSalonNetworkBusinessPromotedLabelClicked(promotedLabel: PromotedLabels?) {
        PromotedLabelsUtils.handlePromotedLabelClicked(this, promotedLabel)
    }

    /**
     * Uses the labels from the loaded details, which are null before they arrive.
     */
    fun onPromotedLabelsClicked() {
        PromotedLabelsUtils.handlePromotedLabelClicked(this, businessDetailsLiveData.value?.promotedLabels)
    }

    /**
     * Only a non-null email is posted to the email LiveData.
     */
    fun onShowEmailClicked() {
        resolve(
            getRequestEndpoint<BusinessDetailsRequest>().postRetrieveContactInfo(BusinessId(businessId)),
            callback = { response -> response.email?.let { email.postValue(it) } },
        )
    }

    fun onConsumerInfoOpenTermsClicked() {
        navigateTo(
            WebViewEntryDataObject(
                UrlHelper.getTermsOfServiceUrl(cacheResolver),
                resourcesResolver.getString(R.string.terms_of_service_title),
            )
        )
    }

    fun onConsumerInfoSendMailClicked(emailAddress: String) {
        utilsResolver.emailUtilsSendEmail(emailAddress)
    }

    fun onShopRedirectClicked() {
        // An empty or missing link does nothing.
        val link = businessDetailsLiveData.value?.eCommerceLink?.takeIf { it.isNotEmpty() } ?: return
        analyticsResolver.reportECommerceLinkClicked(businessId)
        val url = if (link.startsWith("http://") || link.startsWith("https://")) link else "https://$link"
        navigateTo(WebViewEntryDataObject(url))
    }

    fun onBListingClaimClicked() {
        analyticsResolver.reportBListingClaimOpen(businessId)
        navigateTo(BListingClaimViewModel.EntryDataObject(businessId))
    }

    /**
     * A sent invite bookmarks the business if it is not bookmarked yet.
     */
    fun onBListingInviteClicked() {
        // The click is reported before the login step, and the open after it, so a guest who does
        // not sign in is reported only as a click.
        analyticsResolver.reportBListingInviteClick(businessId)
        utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin {
            analyticsResolver.reportBListingInviteOpen(businessId)
            resolve(
                getRequestEndpoint<BListingInviteRequest>().post(businessId),
                callback = {
                    showSuccessToast(R.string.invite_sent)
                    analyticsResolver.reportBListingInviteSent(businessId)
                    if (!_isBookmarked.value) {
                        // isToBeShown is false here, unlike a bookmark made from the heart button.
                        addOrRemoveBookmark(add = true, isToBeShown = false)
                    }
                },
            )
        }
    }

    fun onShareClicked() {
        reportBusinessProfileActionEvent(BusinessProfileEventAction.SHARE_CLICKED)
        utilsResolver.shareUtilsShareText(DeepLinkUtils.getBusinessProfileLink(businessId, cacheResolver))
    }

    /**
     * Toggles against the current state: a filled heart removes the bookmark, an empty one adds
     * it.
     */
    fun onBookmarkClicked() {
        reportBusinessProfileActionEvent(BusinessProfileEventAction.LIKED_CLICKED)
        if (stafferId == null) {
            addOrRemoveBookmark(add = !_isBookmarked.value, isToBeShown = true)
        } else {
            addOrRemoveStafferBookmark(add = !_isBookmarked.value)
        }
    }

    /**
     * The server keeps the bookmarks; the answer reloads the details with updateOnlyBookmark so
     * the heart follows the server state. Guests are asked to sign in first.
     */
    private fun addOrRemoveBookmark(add: Boolean, isToBeShown: Boolean) {
        // Add-to-favourites is reported only when adding, and before the login step.
        if (add) {
            analyticsResolver.reportAddToFavouritesMerchant(businessId, primaryCategoryInternalName, bookingSource)
        }
        utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin {
            val request = getRequestEndpoint<BusinessBookmarkRequest>()
            resolve(
                if (add) request.addBusinessBookmark(businessId, Source(isToBeShown)) else request.removeBusinessBookmark(businessId),
                callback = { onBookmarkStateChanged() },
            )
        }
    }

    private fun addOrRemoveStafferBookmark(add: Boolean) {
        // Returns at once on a business page.
        val id = stafferId ?: return
        if (add) {
            analyticsResolver.reportAddToFavouritesStaffer(businessId, primaryCategoryInternalName, id, bookingSource)
        }
        utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin {
            val request = getRequestEndpoint<StafferBookmarkRequest>()
            resolve(
                if (add) request.addStafferBookmark(id) else request.removeStafferBookmark(id),
                callback = { onBookmarkStateChanged() },
            )
        }
    }

    /**
     * After a successful call, the details are reloaded with updateOnlyBookmark set, so the heart
     * shows the server's state and the response posts a refresh.
     */
    private fun onBookmarkStateChanged() {
        bookmarkStateChanged = true
        updateOnlyBookmark = true
        requestBusinessDetails()
    }

    fun onShowAllPhotosClicked() {
        reportBusinessProfileActionEvent(BusinessProfileEventAction.SHOW_PHOTOS_CLICKED)
        navigateTo(BusinessPhotosViewModel.EntryDataObject(businessId, bookingSource))
    }

    fun onPortfolioClicked() {
        reportBusinessProfileActionEvent(BusinessProfileEventAction.PORTFOLIO_PHOTOS_CLICKED)
        // Without loaded details or images, the photo viewer opens with an empty list. It always
        // starts at position 0.
        val images = businessDetailsLiveData.value?.businessImages?.inspirations.orEmpty()
        navigateTo(
            PhotoViewerEntryDataObject(
                businessId = businessId,
                images = images.map { it.toPhoto() },
                totalImagesCount = null,
                position = 0,
                bookingSource = bookingSource,
                photoType = PhotoType.Portfolio,
            )
        )
    }

    fun onPoliciesAndSafetyClicked() {
        navigateTo(PoliciesAndSafetyViewModel.EntryDataObject(businessId))
    }

    fun onReviewsClicked() {
        reportBusinessProfileActionEvent(BusinessProfileEventAction.REVIEWS_CLICKED)
        // Only the first click loads reviews. Later clicks report the event and nothing more.
        if (!reviewsInitiallyLoaded) {
            requestInitialReviews()
        }
    }

    /**
     * After a bookmark change, the result is marked with applyResultOk and carries the bookmark
     * state on a business page, or null on a staffer page. Otherwise an empty ExitDataObject is
     * returned.
     */
    override fun backPressed() {
        finishWithResult(if (bookmarkStateChanged) ExitDataObject(_isBookmarked.value.takeIf { stafferId == null }).applyResultOk() else ExitDataObject())
    }

    // endregion clicks

    // region analytics

    @JvmOverloads
    fun reportBusinessProfileActionEvent(
        eventAction: BusinessProfileEventAction,
        screenName: BusinessProfileScreenName = BusinessProfileScreenName.BUSINESS_PROFILE,
    ) {
        // Every profile action carries this screen's businessId, the stafferId (null on a business
        // page) and bookingSource as the click source, with no extra properties.
        analyticsResolver.reportCustomerBusinessProfileAction(
            eventAction = eventAction,
            screenName = screenName,
            businessId = businessId,
            additionalProperties = emptyMap(),
            stafferId = stafferId,
            clickSource = bookingSource,
        )
    }

    /**
     * Always reported under GIFT_CARDS_SCREEN_NAME, whichever page called it.
     */
    fun reportGiftCardAction(eventAction: String) {
        analyticsResolver.reportGiftCardAction(
            eventAction = eventAction,
            screenName = GIFT_CARDS_SCREEN_NAME,
            businessId = businessId,
        )
    }

    // endregion analytics

    companion object {
        /**
         * Sent as the third argument of TimeSlotsRequest.get by TimeSlotsCoordinator.
         */
        private const val NEXT_SLOTS_LIMIT = 3
        /**
         * Page size of the first reviews request.
         */
        private const val REVIEWS_PER_PAGE = 20
        /**
         * Maximum number of portfolio images in the header preview.
         */
        private const val PORTFOLIO_PREVIEW_SIZE = 4
        private const val GIFT_CARDS_SCREEN_NAME = "business_gift_cards"

        /** Id of the suggested services category the screen puts on top of the list. */
        const val SUGGESTED_SERVICES_CATEGORY_ID = -1
    }
}
