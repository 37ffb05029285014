/*
 * Drives the explore screen: it holds the current search criteria, turns them into server requests
 * and publishes the results as state flows and channels that the screen collects. A new search
 * runs through requestData, which creates a fresh listingId and chains the recommended treatments,
 * the gallery, optional subcategory faceting and the first page of businesses; onListEndReached
 * appends later pages. The criteria change through the header fields, category tabs, subcategory
 * rows and treatment chips, and through other screens, whose results come back in beBackWithData
 * and usually start a new search. Location updates start a search only while the location was not
 * chosen by hand and the category picker is not pending. Displayed and clicked items are reported
 * to analytics with keys that contain the listingId, so each listing is counted on its own.
 */
package net.quamera.customer.mvvm.fragments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import androidx.annotation.StringRes
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import retrofit2.Call
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.tabs.ScrollableTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.customer.R
import net.quamera.customer.activities.ShareReferralActivity
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsExitDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenScreenName
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.ExploreBookingEventParams
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.connection.request.cust.ReferralRequest
import net.quamera.customer.lib.connection.request.cust.explore.BusinessListRequest
import net.quamera.customer.lib.connection.request.cust.explore.FacetingCategoryRequest
import net.quamera.customer.lib.connection.request.cust.explore.RecommendedTreatmentsRequest
import net.quamera.customer.lib.connection.request.cust.explore.SearchGalleryRequest
import net.quamera.customer.lib.connection.response.cust.explore.BusinessListResponse
import net.quamera.customer.lib.data.AggregatedCategory
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.FacetingCategoryParams
import net.quamera.customer.lib.data.cust.LocationDetails
import net.quamera.customer.lib.data.cust.RegionType
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.lib.data.cust.Treatment
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel
import net.quamera.customer.mvvm.dialogs.GoToProductionDialogViewModel
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.mvvm.explore.ExploreCategoriesViewModel
import net.quamera.customer.mvvm.explore.ExploreFiltersDialogViewModel
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.customer.mvvm.explore.ExploreSearchHubViewModel
import net.quamera.customer.mvvm.explore.ExploreSortByDialogViewModel
import net.quamera.customer.mvvm.explore.ExploreWhatViewModel
import net.quamera.customer.mvvm.explore.ExploreWhenViewModel
import net.quamera.customer.mvvm.explore.ExploreWhereViewModel
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.QuameraPayUtils
import net.quamera.customer.utils.PaymentsAttentionGetterUtils
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.ExploreUtils
import net.quamera.customer.utils.ExploreUtils.explainSearchMode
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.ReferralUtils
import net.quamera.customer.utils.analytics.AnalyticsUtils
import net.quamera.customer.utils.analytics.ReferralOpenSource
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.shared.featuremanagement.api.experiment.model.Variant
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBannerParams
import net.quamera.customer.views.compose.explore.CategoryRowParams
import net.quamera.customer.views.compose.HorizontalGalleryParams
import net.quamera.customer.views.compose.OnDisplayedParams
import net.quamera.customer.views.compose.explore.ExploreHeaderParams
import net.quamera.customer.views.FiltersAndSortParams
import net.quamera.customer.views.compose.explore.LargeGalleryParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The resolvers go to the base class, and the entry object is read only once, in init.
 */
class ExploreViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseLocationViewModel<ExploreViewModel.EntryDataObject>(resolvers) {

    /**
     * The criteria that every request and analytics event reads. Returning filter, where, when and
     * search screens replace the whole object, while tabs, chips, subcategory rows and clear
     * buttons change it in place.
     */
    private var exploreSearchParams: ExploreSearchParams = ExploreSearchParams()
    /**
     * The header's callbacks are bound once here as method references. Every later update goes
     * through copy, so the callbacks are kept.
     */
    val exploreHeaderParams = MutableStateFlow(
        ExploreHeaderParams(onWhatClicked = ::onWhatClicked, onWhereClicked = ::onWhereClicked,
            onWhenClicked = ::onWhenClicked,
            onClearWhatClicked = ::onClearWhatClicked, onClearWhereClicked = ::onClearWhereClicked,
            onClearWhenClicked = ::onClearWhenClicked)
    )
    /**
     * Starts as an empty Results, so loadedBusinessesCount reads 0 before any response. After each
     * page it becomes NoResults or Results.
     */
    val listingState = MutableStateFlow<State>(State.Results())
    val filtersAndSortParams = MutableStateFlow<FiltersAndSortParams?>(null)
    val referralParams = MutableStateFlow<MarketingBannerParams?>(null)
    val showBottomLoader = MutableStateFlow(false)
    val mapButtonVisible = MutableStateFlow(false)
    val resetListsPosition = Channel<Unit>()
    /**
     * Carries the listing index to scroll to. It is sent when the expanded categories list
     * collapses.
     */
    val scrollToCategories = Channel<Int>()
    val categoriesExpanded = MutableStateFlow(false)
    /**
     * Shown over the listing while the first page of a new search loads.
     */
    val showLoadingSkeleton = MutableStateFlow(false)
    /**
     * The header's vertical offset in pixels. onScrolled keeps it between minus the collapsible
     * section height and 0, and onScrolledToTop resets it to 0.
     */
    val headerCollapseOffsetPx = MutableStateFlow(0f)
    val treatmentIndexToScrollTo = MutableStateFlow(0)
    val shouldShowRecommendedTreatments = MutableStateFlow(false)
    /**
     * The treatment of the chip tapped last, sent with booking events. It is kept even when the
     * tap deselected that treatment.
     */
    private var recommendedTreatmentId: Int? = null
    val blockDisplayedEvents = MutableStateFlow(false)
    /**
     * True only when the cached config enables gift cards and the user is in variant A of the
     * banner-on-search experiment. It is evaluated once, when the view model is built.
     */
    private val showQuameraGiftCardsBanner = cacheResolver.getConfig()?.quameraGiftCardsEnabled == true
            && externalToolsResolver.isInExperimentVariant(
        experiment = CustomerExperiments.BgcBannerOnSearch,
        variant = Variant.A
    )
    /**
     * Null when the banner is off. The screen-opened event reports whether it is null.
     */
    val quameraGiftCardsBannerParams = QuameraGiftCardsBannerParams(::onQuameraGiftCardsBannerClicked)
        .takeIf { showQuameraGiftCardsBanner }

    /**
     * Null is added first so that index 0 is the All tab and indexOf(null) finds it. Because the
     * value is lazy, the cached categories are read once. Missing or empty categories give an
     * empty list, and then no tabs are built.
     */
    private val categoriesWithAll: List<Category?> by lazy {
        cacheResolver.categories?.ifEmpty { null }?.let { categories ->
            buildList<Category?> {
                add(null)
                addAll(categories)
            }
        } ?: emptyList()
    }

    /**
     * Set when the screen opened straight into the search. While it stays set, cancelling that
     * search leaves the screen through backPressed.
     */
    private var goToSearchAtFragmentStart = false
    /**
     * Ids from a Basic entry. While the list is not empty, pages are fetched by these ids instead
     * of the criteria. requestData clears it unless shouldClearBusinessIds is false.
     */
    private var businessIds = emptyList<Int>()
    /**
     * The category that was current before a subcategory row was tapped. backPressed returns to it
     * once and then clears it.
     */
    private var parentCategory: Category? = null
    /**
     * Totals from the last business response. Their sum decides whether another page exists and
     * whether the referral banner shows.
     */
    private var businessesCount = 0
    private var bListingsCount = 0
    private val businessesToLoadCount
        get() = businessesCount + bListingsCount
    /**
     * Counts businesses and bListings over all loaded pages. A NoResults state counts as 0.
     */
    private val loadedBusinessesCount: Int
        get() = (listingState.value as? State.Results)
            ?.let { it.businesses.size + it.bListings.size } ?: 0
    /**
     * Taken from the last business response. It feeds the map entry and the location label.
     */
    private var locationDetails: LocationDetails? = null
    private var subcategories = emptyList<AggregatedCategory>()
    private var recommendedTreatments = emptyList<Treatment>()
    /**
     * Replaced by every requestData. It ties displayed keys and analytics events to one listing.
     */
    private var listingId: String = ""
    private var searchType: AnalyticsConstants.SearchType = AnalyticsConstants.SearchType.QUERY
    /**
     * Keys of items already reported as displayed, so each item is reported once per listing.
     * clearDisplayedItems empties both sets on every new search.
     */
    private val displayedResultsItems = mutableSetOf<String>()
    private val displayedGalleryItems = mutableSetOf<String>()
    /**
     * True while the category picker opened at start is pending, so location updates don't start a
     * search before a category is chosen. It is cleared when the picker returns.
     */
    private var shouldDelayListingRequests = false

    init {
        // The fields common to both subtypes are copied first. The subtype's own filters follow,
        // before any header or request reads the criteria.
        with(data) {
            exploreSearchParams.category = category
            // An entry that starts on a subcategory remembers its parent, so backPressed can
            // return to it.
            exploreSearchParams.category?.parent?.let {
                parentCategory = utilsResolver.categoryUtilsFindCategoryById(it)
            }
            exploreSearchParams.query = query
            exploreSearchParams.locationId = locationId
            // A null sortOrder keeps the default from ExploreSearchParams.
            sortOrder?.let { exploreSearchParams.sortOrder = it }
        }

        when (data) {
            is EntryDataObject.Basic -> {
                // A null ids list becomes empty, which selects the criteria-based request.
                businessIds = data.ids ?: emptyList()
                goToSearchAtFragmentStart = data.goToSearch
                exploreSearchParams.apply {
                    hasOnlineServices = data.showOnlyOnlineServices
                    acceptQuameraPay = data.acceptQuameraPay
                }
            }

            is EntryDataObject.Universal -> {
                exploreSearchParams.apply {
                    treatmentId = data.treatmentId
                    hasOnlineServices = data.hasOnlineServices
                    hasTravelingServices = data.hasTravelingServices
                    acceptQuameraPay = data.acceptQuameraPay
                    hasSpecialOffers = data.hasSpecialOffers
                    acceptQuameraGiftCards = data.acceptQuameraGiftCards
                    // Sets the time window from the two optional dates. A null appointmentTime
                    // keeps the default.
                    setAvailableFor(startDate = data.dateStart, endDate = data.dateEnd)
                    data.appointmentTime?.let { appointmentTime = it }
                }
            }
        }

        if (goToSearchAtFragmentStart) {
            // The search opens after a delay equal to the animation-duration resource.
            val animationDuration = resourcesResolver.getInteger(R.integer.animation_duration)
            postDelayedAction(animationDuration) {
                goToExploreWhat()
            }
        }

        exploreHeaderParams.value = exploreHeaderParams.value.copy(
            tabsParams = if (categoriesWithAll.isNotEmpty()) {
                // One tab per category. The leading null becomes the All tab, and selecting any
                // tab runs onCategorySelected.
                val tabs = categoriesWithAll.map { category ->
                    val text = category?.name
                        ?: resourcesResolver.getString(R.string.category_all)

                    TabParams(
                        title = text,
                        onClick = { onCategorySelected(category) }
                    )
                }

                ScrollableTabsParams(
                    tabList = tabs,
                    selectedTabIndex = categoriesWithAll.indexOf(exploreSearchParams.category),
                    contentColor = TabsParams.Color.WHITE,
                    gradientEnabled = false
                )
            } else {
                null
            }
        )

        // Only an entry with no criteria (see isDefault), for a user in the categories-selection
        // experiment, opens the category picker first.
        val shouldSelectDefaultCategories = data.isDefault()
                && externalToolsResolver.eppoIsInExperiment(
            experiment = Experiments.EXPERIMENT_CATEGORIES_SELECTION
        )

        // The picker branch postpones every listing request until it returns. A manually chosen
        // location searches right away. Otherwise the first search waits for a location event
        // below.
        if (shouldSelectDefaultCategories) {
            shouldDelayListingRequests = true
            navigateTo(
                ExploreCategoriesViewModel.EntryDataObject())
        } else if (exploreSearchParams.isLocationSelectedManually()) {
            updateHeaderParams()
            requestData()
        }

        // Location events drive the search only when no location was chosen by hand. Reversed sets
        // the current location and its label, and Disabled clears the where criterion. businessIds
        // are kept, so a Basic entry's ids survive the first location fix.
        locationStateFlow.onEach {
            if (!exploreSearchParams.isLocationSelectedManually()) {
                when (it) {
                    is LocationState.Reversed -> {
                        exploreSearchParams.setCurrentLocation(
                            currentLocation = it.currentLocation,
                            label = it.geocoderReverseResponse.label
                        )
                        updateHeaderParams()
                        if (!shouldDelayListingRequests) requestData(shouldClearBusinessIds = false)
                    }

                    is LocationState.Disabled -> {
                        exploreSearchParams.clearWhere()
                        updateHeaderParams()
                        if (!shouldDelayListingRequests) requestData(shouldClearBusinessIds = false)
                    }

                    else -> {}
                }
            }
        }.launchIn(viewModelScope)

        utilsResolver.referralUtilsScheduleReferralEncouragementIfNeeded()

        if (utilsResolver.serverUtilsCheckIfShouldGoToProduction()) {
            navigateTo(GoToProductionDialogViewModel.EntryDataObject())
        }

        // The entry's event action is sent with a null screen name, which matches no screen-name
        // entry.
        sendCustomerSearchQueryEvent(data.eventAction, null)
        sendCustomerMainScreenActionEvent()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Most results replace the criteria and search again only when the result is OK and
        // carries params. A cancel leaves the criteria and the listing as they are.
        when (data) {
            is ExploreFiltersDialogViewModel.ExitDataObject -> {
                data.exploreSearchParams?.let {
                    if (data.isResultOk()) {
                        exploreSearchParams = it
                        // Filters keep businessIds and skip the treatments and gallery requests,
                        // so only the businesses are fetched again. Sort below does the same.
                        requestData(shouldClearBusinessIds = false, withRecommendedTreatmentsAndGallery = false)
                    }
                }
            }

            is ExploreSortByDialogViewModel.ExitDataObject -> {
                data.order?.let {
                    if (data.isResultOk()) {
                        exploreSearchParams.sortOrder = it
                        requestData(shouldClearBusinessIds = false, withRecommendedTreatmentsAndGallery = false)
                    }
                }
            }

            is ExploreMapViewModel.ExitDataObject -> {
                // Returning from the map only drops the map's bounding box. No new search starts.
                exploreSearchParams.boundingBox = null
            }

            is ExploreWhatViewModel.ExitDataObject -> {
                handleReturnFromExploreWhatOrSearchHub(data.isResultOk(), data.exploreSearchParams)
            }

            is ExploreWhereViewModel.ExitDataObject -> {
                data.exploreSearchParams?.let {
                    if (data.isResultOk()) {
                        exploreSearchParams = it
                        // Where and When start a full search, which also drops any businessIds
                        // from the entry.
                        requestData()
                    }
                }
            }

            is ExploreWhenViewModel.ExitDataObject -> {
                data.exploreSearchParams?.let {
                    if (data.isResultOk()) {
                        exploreSearchParams = it
                        requestData()
                    }
                }
            }

            is ExploreSearchHubViewModel.ExitDataObject -> {
                handleReturnFromExploreWhatOrSearchHub(data.isResultOk(), data.exploreSearchParams)
            }

            is BusinessDetailsViewModel.ExitDataObject,
            is ServiceDetailsExitDataObject,
            is ServiceDetailsNewViewModel.ExitDataObject,
            is TimeSlotsViewModel.ExitDataObject -> {
                // Returning from a business, service or time slot screen reports that the listing
                // is shown again.
                sendBookingActionEvent(
                    eventAction = "listing_displayed",
                    bookingSource = AnalyticsConstants.BookingSource.SearchResults,
                )
            }

            is ExploreCategoriesViewModel.ExitDataObject -> {
                // The picker is done, so location events may search again. A chosen category
                // searches through onCategorySelected without the tap event. Otherwise the plain
                // search runs.
                shouldDelayListingRequests = false
                if (data.isResultOk() && data.selectedCategory != null) {
                    onCategorySelected(data.selectedCategory, withEvent = false)
                } else {
                    requestData()
                }
            }
        }
    }

    override fun backPressed() {
        // returns to the parent category first, if there is one
        val parentCategory = parentCategory
        if (parentCategory != null) {
            exploreSearchParams.category = parentCategory
            // Only one level is remembered, so a second back press finishes the screen.
            // requestData then drops any entry businessIds.
            this.parentCategory = null
            requestData()
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    fun onResultsScoringDescriptionClicked() {
        // The terms URL is resolved before the dialog opens, and the dialog's link opens it in an
        // external browser.
        val termsOfServiceUrl = UrlHelper.getTermsOfServiceUrl(cacheResolver)

        navigateTo(HintDialogViewModel.EntryDataObject(
            title = resourcesResolver.getString(R.string.what_affects_search_results_title),
            description = resourcesResolver.getString(R.string.what_affects_search_results_description),
            onLinkClicked = {
                utilsResolver.openUrlInExternalBrowser(termsOfServiceUrl)
            }
        ))
    }

    fun onListEndReached() {
        // A next page is requested only when no next page is already loading and getNextPageNumber
        // finds results that are not loaded yet.
        if (!showBottomLoader.value) {
            getNextPageNumber()?.let { requestBusinesses(it) }
        }
    }

    fun onMapButtonClicked() {
        // Uses the search's own coordinate, or else locationDetails from the last response.
        val coordinate = exploreSearchParams.coordinate
            ?: locationDetails
        val currentLocation = exploreSearchParams.isCurrentLocation()
        // Shows countries only when the search has no coordinate and the last response located a
        // whole country.
        val shouldShowOnlyCountries = if (exploreSearchParams.coordinate == null) {
            locationDetails?.type == RegionType.COUNTRY
        } else {
            false
        }

        navigateTo(
            ExploreMapViewModel.EntryDataObject(
                coordinate,
                exploreSearchParams,
                listingId,
                currentLocation,
                shouldShowOnlyCountries
            )
        )
    }

    fun onScrolled(
        scrollDelta: Float,
        scrolledToTop: Boolean,
        headerCollapsibleSectionHeightPx: Float
    ): Float {
        // Returns how much of the scroll the header absorbed. A non-negative delta away from the
        // top leaves the header as it is and returns 0. Otherwise the offset moves by the delta
        // within [-height, 0]. Example: offset -20, delta -30 and height 100 give -50 and return
        // -30. A delta of -200 clamps at -100 and returns -80.
        val value = headerCollapseOffsetPx.value
        if (scrollDelta >= 0 && !scrolledToTop) {
            return 0f
        } else {
            headerCollapseOffsetPx.value = (value + scrollDelta)
                .coerceIn(0f - headerCollapsibleSectionHeightPx, 0f)
            return headerCollapseOffsetPx.value - value
        }
    }

    fun onScrolledToTop() {
        // Expands the header fully and lets displayed events through again.
        headerCollapseOffsetPx.value = 0f
        blockDisplayedEvents.value = false
    }

    fun onScrolledToEnd() = onListEndReached()

    fun onBackPressed() = backPressed()

    /**
     * A scroll that settles on the first item counts as reaching the top.
     */
    fun onListScrollFinished(firstVisibleItemIndex: Int) {
        if (firstVisibleItemIndex == 0) onScrolledToTop()
    }

    /**
     * The screen scrolled its lists back to the top after resetListsPosition.
     */
    fun onListsPositionReset() = onScrolledToTop()

    /**
     * Collapsing the list scrolls back to the categories label, so the rows above stay in view.
     */
    fun onCategoriesExpandToggled() {
        categoriesExpanded.value = !categoriesExpanded.value
        if (!categoriesExpanded.value) {
            // On this rendezvous channel, send suspends until the screen receives the value, so it
            // runs in a coroutine.
            viewModelScope.launch { scrollToCategories.send(NO_RESULTS_CATEGORIES_ITEM_INDEX) }
        }
    }

    internal fun onSearchResultsBusinessDisplayed(
        onDisplayedKey: String,
        businessId: Int,
        index: Int,
        isBListing: Boolean
    ) {
        // The key holds the position, the business id and the listingId, so the same business
        // counts again in a new listing or at another position.
        if (displayedResultsItems.contains(onDisplayedKey).not()) {
            displayedResultsItems.add(onDisplayedKey)
            analyticsResolver.reportSearchResultsBusinessDisplayed(
                businessId = businessId,
                index = index,
                listingId = listingId,
                isBListing = isBListing
            )
        }
    }

    private fun onSearchGalleryBusinessDisplayed(
        onDisplayedKey: String,
        businessId: Int,
        index: Int
    ) {
        // Same once-per-key rule as for search results, kept in a separate set for the gallery.
        if (displayedGalleryItems.contains(onDisplayedKey).not()) {
            displayedGalleryItems.add(onDisplayedKey)
            analyticsResolver.reportSearchGalleryBusinessDisplayed(
                businessId = businessId,
                index = index,
                listingId = listingId
            )
        }
    }

    private fun clearDisplayedItems() {
        // Called by requestData for every new search, together with the new listingId.
        displayedResultsItems.clear()
        displayedGalleryItems.clear()
    }

    internal fun onQuameraGiftCardsBannerClicked() {
        // The banner passes the current criteria to the gift cards screen as its purchase source.
        navigateTo(
            QuameraGiftCardsMarketingViewModel.EntryDataObject(
                QuameraGiftCardsUtils.PurchaseSource.ExploreSearchBanner(
                    exploreSearchParams = exploreSearchParams
                )
            )
        )
    }

    internal fun onWhatClicked() {
        // Reports the query shown in the header. That text can be a treatment name rather than the
        // query in the criteria.
        sendCustomerSearchQueryEvent(
            "generic_query_clicked",
            queryOverride = exploreHeaderParams.value.whatText
        )
        goToExploreWhat()
    }

    internal fun onWhereClicked() {
        sendCustomerSearchQueryEvent("choose_location_clicked")
        // Opens the same search hub as the what field, prefilled with the header's what text.
        navigateTo(
            ExploreSearchHubViewModel.EntryDataObject(
                exploreSearchParams = exploreSearchParams,
                queryToSet = exploreHeaderParams.value.whatText
            )
        )
    }

    internal fun onWhenClicked() {
        sendCustomerSearchQueryEvent("choose_datetime_clicked")
        // The when screen gets the device location, which is null when none is known yet.
        navigateTo(
            ExploreWhenViewModel.EntryDataObject(
                exploreSearchParams,
                locationStateFlow.value?.currentLocation
            )
        )
    }

    internal fun onClearWhatClicked() {
        // The request refreshes the header from its response.
        exploreSearchParams.clearWhat()
        sendCustomerSearchQueryEvent("clear_generic_query_clicked")
        requestData()
    }

    internal fun onClearWhereClicked() {
        // The where text is blanked right away. The full header is rebuilt after the response.
        exploreHeaderParams.value = exploreHeaderParams.value.copy(whereText = "")
        val currentLocationState = locationStateFlow.value as? LocationState.Reversed
        // Falls back to the device location only when it has been reverse-geocoded. Otherwise both
        // arguments are null.
        exploreSearchParams.setCurrentLocation(
            currentLocation = currentLocationState?.currentLocation,
            label = currentLocationState?.geocoderReverseResponse?.label
        )
        sendCustomerSearchQueryEvent("clear_location_clicked")
        requestData()
    }

    internal fun onClearWhenClicked() {
        exploreSearchParams.clearWhen()
        sendCustomerSearchQueryEvent("clear_datetime_clicked")
        requestData()
    }

    private fun goToExploreWhat() {
        // Reuses the header's what text as the query to prefill.
        navigateTo(
            ExploreSearchHubViewModel.EntryDataObject(
                exploreSearchParams = exploreSearchParams,
                queryToSet = exploreHeaderParams.value.whatText
            )
        )
    }

    private fun handleReturnFromExploreWhatOrSearchHub(
        resultOk: Boolean,
        incomingExploreSearchParams: ExploreSearchParams?
    ) {
        // The search hub and the what screen share this handler. Only an OK result that carries
        // params changes the criteria.
        if (resultOk && incomingExploreSearchParams != null) {
            if (incomingExploreSearchParams.treatmentId != null
                || incomingExploreSearchParams.query != null) {

                // A query or treatment search leaves the category drill-down, so the parent and
                // subcategories are dropped before the params are replaced.
                parentCategory = null
                subcategories = emptyList()
            }
            exploreSearchParams = incomingExploreSearchParams
            // Cleared so that cancelling a later search no longer closes the screen.
            goToSearchAtFragmentStart = false
            requestData()
        } else if (goToSearchAtFragmentStart) {
            // A cancel right after opening straight into the search runs backPressed, which
            // returns to a parent category or finishes the screen.
            backPressed()
        }
    }

    private fun onCategorySelected(category: Category?, withEvent: Boolean = true) {
        // Shared by the tabs, the no-results category rows and the category picker. It leaves any
        // drill-down, moves the tab highlight and starts a full search. Passing withEvent = false
        // skips the tap event.
        exploreSearchParams.category = category
        parentCategory = null
        subcategories = emptyList()
        exploreHeaderParams.value = exploreHeaderParams.value.copy(
            tabsParams = getCategoriesTabsWithSelectionUpdate()
        )
        if (withEvent) {
            sendCustomerSearchQueryEvent("category_text_clicked")
        }
        requestData()
    }

    internal fun updateHeaderParams(treatmentName: String? = null) {
        val availableForTimeRange = exploreSearchParams.availableFor
        val startTime = availableForTimeRange?.first?.time
        val endTime = availableForTimeRange?.second?.time

        // The what text is the query, or else the treatment name from the latest business
        // response. With neither, it is null.
        val what = exploreSearchParams.query ?: treatmentName
        val where = getLocationLabel()
        val whenFrom = with(localizationHelperResolver) {
            formatShortDateRangeWithMonthShortName(startTime, endTime)
        }
        val appointmentTime = exploreSearchParams.appointmentTime
        // The when text is the short date range, plus ", " and the translated appointment time
        // unless that time is null or the default.
        val appointmentTimeName = if (appointmentTime == null || appointmentTime == AppointmentTime.default) ""
        else ", ${utilsResolver.textUtilsTranslateEnum(appointmentTime)}"
        val when_ = "$whenFrom$appointmentTimeName"
        // The clear-where button shows only when the search is not on the current location. The
        // tab highlight is synced as well.
        val showClearWhere = !exploreSearchParams.isCurrentLocation()

        exploreHeaderParams.value = exploreHeaderParams.value.copy(
            whatText = what,
            whereText = where,
            whenText = when_,
            showClearWhere = showClearWhere,
            tabsParams = getCategoriesTabsWithSelectionUpdate()
        )
    }

    private fun getCategoriesTabsWithSelectionUpdate(): ScrollableTabsParams? {
        // Returns null when no tabs were built.
        val tabsParams = exploreHeaderParams.value.tabsParams ?: return null
        // Keeps the parent's tab highlighted while one of its subcategories is shown. index > 0
        // rules out both -1 and the All slot. Otherwise the current category's tab is used: null
        // maps to All at 0, and a category that is not listed maps to -1.
        val newIndex = parentCategory?.let {
            val index = categoriesWithAll.indexOf(it)
            if (index > 0) index else categoriesWithAll.indexOf(exploreSearchParams.category)
        } ?: run {
            categoriesWithAll.indexOf(exploreSearchParams.category)
        }
        return tabsParams.copy(
            selectedTabIndex = newIndex
        )
    }

    internal fun prepareReferralParamsIfNeeded() {
        referralParams.value =
            if (loadedBusinessesCount == businessesToLoadCount && ReferralUtils.isReferralAvailable(cacheResolver.getConfig())) {
                MarketingBannerParams(
                    text = StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.referral_invite_and_earn),
                        cacheResolver.getConfig()?.referralRewardShort
                    ),
                    description = resourcesResolver.getString(R.string.referral_banner_description),
                    size = MarketingBannerParams.Size.Small,
                    image = R.drawable.referral_banner_image,
                    button = ActionButtonParams.createPrimary(
                        text = resourcesResolver.getString(R.string.referral_share),
                        color = ActionButtonParams.PrimaryColor.Black,
                    ) {
                        // Sharing needs a logged-in user. Otherwise login runs first, and the
                        // referral request follows.
                        utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin(
                            true,
                            AnalyticsConstants.RegistrationPath.Invitation
                        ) {
                            requestReferral()
                        }
                    }
                )
            } else null
    }

    /**
     *  Location label, else the name of the found location, else city and zip code
     *  of the current location, else the location name
     */
    private fun getLocationLabel(): String? {
        return exploreSearchParams.locationLabel
            ?: locationDetails?.name
                ?.takeIf { exploreSearchParams.locationId != null }
            ?: run {
                val currentLocationState = locationStateFlow.value as? LocationState.Reversed
                // City and zip code are joined with ", ", skipping nulls. This is used only when
                // the search is on the current location.
                val currentLocationLabel = currentLocationState?.geocoderReverseResponse?.let {
                    listOfNotNull(
                        it.city,
                        it.zipCode
                    ).joinToString()
                }.takeIf { exploreSearchParams.isCurrentLocation() }

                currentLocationLabel ?: exploreSearchParams.locationName
            }
    }

    /**
     *  Starts a new listing: optionally resets businessIds, then requests recommended treatments
     *  and the gallery before the businesses, or the businesses only
     */
    private fun requestData(shouldClearBusinessIds: Boolean = true, withRecommendedTreatmentsAndGallery: Boolean = true) {
        // A new listingId per search keeps displayed keys and analytics for this listing apart
        // from earlier ones.
        listingId = ExploreUtils.newListingId
        clearDisplayedItems()
        if (shouldClearBusinessIds) businessIds = emptyList()
        // The steps run in order: treatments, then gallery, then businesses. That way the first
        // page is built with the new gallery and treatment chips. Without that step only the
        // businesses are fetched, and the current state's gallery is reused.
        if (withRecommendedTreatmentsAndGallery) {
            requestRecommendedTreatments {
                requestGallery { galleryHeaderText, galleryBusinesses ->
                    requestBusinesses(galleryHeaderText = galleryHeaderText, galleryBusinesses = galleryBusinesses)
                }
            }
        } else {
            requestBusinesses()
        }
    }

    private fun requestRecommendedTreatments(callback: () -> Unit) {
        val requestExecutor = getRequestEndpoint(RecommendedTreatmentsRequest::class.java)
        // Asks for at most RECOMMENDED_TREATMENTS_LIMIT treatments for the gender, the category
        // and the current treatment, then continues the chain.
        resolve(
            requestExecutor.get(cacheResolver.gender, exploreSearchParams.category?.id, exploreSearchParams.treatmentId, RECOMMENDED_TREATMENTS_LIMIT),
            callback = {
                recommendedTreatments = it.treatments ?: emptyList()
                shouldShowRecommendedTreatments.value = recommendedTreatments.isNotEmpty()
                treatmentIndexToScrollTo.value = recommendedTreatments.indexOfFirst { treatment -> treatment.id == exploreSearchParams.treatmentId }.coerceAtLeast(0)
                callback()
            }
        )
    }

    private fun requestGallery(requestBusinessesCallback: (String, List<HorizontalGalleryParams>) -> Unit) {
        val requestExecutor = getRequestEndpoint(SearchGalleryRequest::class.java)
        resolve(
            requestExecutor.get(cacheResolver.gender, exploreSearchParams.category?.id, exploreSearchParams.treatmentId,
                exploreSearchParams.locationId, exploreSearchParams.getLocationGeoString(), listingId),
            callback = { businesses ->
                val galleryHeaderText = if (businesses.businesses.isNullOrEmpty()) "" else businesses.label ?: ""
                val businessParams = businesses.businesses?.mapToHorizontalGalleryParams(businesses.promotedLabels, businesses.type ?: "") ?: emptyList()
                if (exploreSearchParams.category?.hasSubcategories == true) {
                    requestFacetingCategory { requestBusinessesCallback(galleryHeaderText, businessParams) }
                } else {
                    subcategories = emptyList()
                    requestBusinessesCallback(galleryHeaderText, businessParams)
                }
            },
            errorCallback = { requestBusinessesCallback("", emptyList()) },
            showErrorFromException = false
        )
    }

    private fun requestFacetingCategory(requestBusinessesCallback: () -> Unit) {
        val requestExecutor = getRequestEndpoint(FacetingCategoryRequest::class.java)
        resolve(
            requestExecutor.post(
                facetingCategoryParams = FacetingCategoryParams(
                    query = exploreSearchParams.query.takeIf { it.isNullOrEmpty().not() },
                    categories = exploreSearchParams.category?.let { listOf(it.id) },
                    locationId = exploreSearchParams.locationId,
                    locationGeo = exploreSearchParams.coordinate
                )
            ),
            callback = {
                subcategories = it.aggregatedCategories?.filterNot { category ->
                    exploreSearchParams.category?.let { currentCategory ->
                        category.categoryId == currentCategory.id
                    } ?: false
                } ?: emptyList()
                requestBusinessesCallback()
            }
        )
    }

    /**
     *  Requests a page of businesses, by businessIds when there are any, otherwise by the search params
     */
    private fun requestBusinesses(page: Int = 1, galleryHeaderText: String = listingState.value.galleryHeaderText, galleryBusinesses: List<HorizontalGalleryParams> = listingState.value.galleryBusinesses) {
        // A first page shows the skeleton, and later pages show the bottom loader.
        if (page > 1) showBottomLoader.value = true else showLoadingSkeleton.value = true
        // Entry ids take priority over every criterion. The page, PAGE_SIZE and listingId are sent
        // in both cases.
        val call: Call<BusinessListResponse> = if (businessIds.isNotEmpty()) {
            val requestExecutor = getRequestEndpoint(BusinessListRequest::class.java)
            requestExecutor.getIdsForExplore(businessIds.joinToString(","), page, PAGE_SIZE, listingId, null)
        } else {
            val requestExecutor = getRequestEndpoint(BusinessListRequest::class.java)
            // locationName is sent only together with a locationId. The payment flag is true if
            // either payment filter is set.
            requestExecutor.getForListing(cacheResolver.gender, exploreSearchParams.category?.id, exploreSearchParams.treatmentId, page, PAGE_SIZE, exploreSearchParams.query,
                exploreSearchParams.sortOrder, exploreSearchParams.getAvailableWithTimeString(), cacheResolver.explainSearchMode, exploreSearchParams.locationId,
                exploreSearchParams.locationId?.let { exploreSearchParams.locationName }, exploreSearchParams.getLocationGeoString(), exploreSearchParams.hasOnlineServices,
                exploreSearchParams.hasTravelingServices, exploreSearchParams.hasSpecialOffers, exploreSearchParams.boundingBox, exploreSearchParams.acceptQuameraGiftCards,
                (exploreSearchParams.acceptQuameraPay || exploreSearchParams.acceptKlarna), listingId, null
            )
        }

        resolve(
            call,
            callback = { response ->
                viewModelScope.launch {
                    // a first page starts a new listing, next pages are appended
                    val previousResults = (listingState.value as? State.Results)?.takeIf { page > 1 }
                    // Positions continue from earlier pages, so page 2 starts at 5.
                    val newBusinesses = response.businesses.orEmpty().mapToLargeGalleryParams(page, response.promotedLabels)
                    val newBListings = response.bListings.orEmpty().mapToLargeGalleryParams(page, response.promotedLabels,
                        isBListing = true)

                    // The totals are updated before the new state is built, so the businesses
                    // header shows the new count.
                    locationDetails = response.locationDetails
                    businessesCount = response.businessesCount
                    bListingsCount = response.bListingsCount

                    // NoResults appears only for an empty first page. An empty later page keeps
                    // the earlier results unchanged.
                    listingState.value = if (page == 1 && newBusinesses.isEmpty() && newBListings.isEmpty()) {
                        // An empty first page shows the no-results card with the categories to try.
                        val searchedName = exploreSearchParams.query ?: exploreSearchParams.category?.name
                        State.NoResults(
                            galleryBusinesses = galleryBusinesses,
                            backButtonVisible = exploreSearchParams.category != null || parentCategory != null,
                            galleryHeaderText = galleryHeaderText,
                            recommendedTreatments = prepareRecommendedTreatmentsParams(),
                            emptyStateHeaderText = searchedName
                                ?.let { StringUtils.formatSafe(resourcesResolver.getString(R.string.explore_no_results_with_placeholder_header), it) }
                                ?: resourcesResolver.getString(R.string.no_results),
                            categoryRowParams = cacheResolver.categories.orEmpty().map { category ->
                                CategoryRowParams(name = category.name.orEmpty()) { onCategorySelected(category) }
                            },
                        )
                    } else State.Results(
                        galleryBusinesses = galleryBusinesses,
                        businesses = previousResults?.businesses.orEmpty() + newBusinesses,
                        bListings = previousResults?.bListings.orEmpty() + newBListings,
                        // A tapped subcategory becomes the category, and the current one its parent.
                        subcategories = subcategories.map { subcategory ->
                            ListingBasicParams(
                                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                                endIcon = ClickableContent(IconParams(R.drawable.control_chevron_right_small)),
                                mainTextsParams = TextsParams(
                                    TextParams.Basic(text = subcategory.name.orEmpty(), style = QuameraTextStyle.ParagraphL),
                                ),
                                onClick = {
                                    parentCategory = exploreSearchParams.category
                                    exploreSearchParams.category = Category(subcategory.categoryId, subcategory.name)
                                    subcategories = emptyList()
                                    requestData()
                                },
                            )
                        },
                        backButtonVisible = exploreSearchParams.category != null || parentCategory != null,
                        galleryHeaderText = galleryHeaderText,
                        businessesHeaderText = getBusinessesHeaderText(),
                        bListingsHeaderText = if (previousResults?.bListings.orEmpty().isEmpty() && newBListings.isEmpty()) ""
                            else resourcesResolver.getString(R.string.b_listing_title),
                        recommendedTreatments = prepareRecommendedTreatmentsParams(),
                    )

                    // Both loaders are reset after the new state is set. On errors, the
                    // errorCallback resets them.
                    showBottomLoader.value = false
                    showLoadingSkeleton.value = false
                    // The map button shows only when the search has neither a category nor a
                    // treatment.
                    mapButtonVisible.value = (exploreSearchParams.category == null) && exploreSearchParams.treatmentId == null

                    // These read the state just set. The referral banner compares the loaded count
                    // with the new totals.
                    updateHeaderParams(response.treatment?.name)
                    prepareFiltersAndSortParams()
                    prepareReferralParamsIfNeeded()
                }
            },
            showLoader = page == 1,
            errorCallback = {
                showBottomLoader.value = false
                showLoadingSkeleton.value = false
            },
        )
    }

    /**
     * The category name for a plain category browse, otherwise "Results"; the count of businesses
     * to load is added in brackets when positive.
     */
    private fun getBusinessesHeaderText(): String {
        // Example: category Hair with no query and no treatment gives Hair. Adding a query gives
        // the Results string. The count is the sum of businesses and bListings, so 10 + 2 shows
        // 12.
        val header = exploreSearchParams.category?.name
            ?.takeIf { exploreSearchParams.query.isNullOrEmpty() && exploreSearchParams.treatmentId == null }
            ?: resourcesResolver.getString(R.string.results)
        return if (businessesToLoadCount > 0) {
            StringUtils.format2Values(header, businessesToLoadCount.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE)
        } else header
    }

    /**
     * Built from the last treatments response. isActive is fixed when the chip is built, and the
     * chips are rebuilt after each business response.
     */
    internal fun prepareRecommendedTreatmentsParams(): List<ActionButtonParams> =
        recommendedTreatments.map { treatment ->
            val isActive = treatment.id == exploreSearchParams.treatmentId
            ActionButtonParams.createPrimary(
                text = treatment.name ?: "",
                color = if (isActive) ActionButtonParams.PrimaryColor.Sea
                else ActionButtonParams.PrimaryColor.Gray,
                size = ActionButtonParams.Size.Medium,
            ) {
                // Tapping the active chip deselects its treatment, and tapping any other chip
                // selects it. Both clear the query and start a full search.
                if (isActive) {
                    exploreSearchParams.treatmentId = null
                } else {
                    exploreSearchParams.treatmentId = treatment.id
                }
                exploreSearchParams.query = null
                recommendedTreatmentId = treatment.id
                requestData()
            }
        }

    internal fun requestReferral() {
        // Fetches the referral link and terms.
        val requestExecutor = getRequestEndpoint(ReferralRequest::class.java)

        resolve(requestExecutor.get(), callback = {
            navigateTo(if (externalToolsResolver.isEnabled(CustomerFeatureFlags.ReferralScreen)) {
                ReferralViewModel.EntryDataObject(
                    referralOpenSource = ReferralOpenSource.EXPLORE,
                    referralLink = it.referralLink,
                    terms = it.terms
                )
            } else {
                ShareReferralActivity.EntryDataObject(
                    referralOpenSource = ReferralOpenSource.EXPLORE,
                    referralLink = it.referralLink,
                    terms = it.terms
                )
            })
        })
    }

    internal fun prepareFiltersAndSortParams() {
        filtersAndSortParams.value = FiltersAndSortParams(
            filtersActive = exploreSearchParams.anyFilterActive(),
            sortTitle = resourcesResolver.getString(when (exploreSearchParams.sortOrder) {
                SortOrder.DISTANCE -> R.string.sort_by_distance
                SortOrder.SCORE -> R.string.sort_by_recommended
                SortOrder.TOP_RATED -> R.string.sort_by_reviews
            }),
            onFiltersClicked = {
                sendCustomerSearchQueryEvent("filters_clicked")
                navigateTo(ExploreFiltersDialogViewModel.EntryDataObject(exploreSearchParams,locationStateFlow.value?.currentLocation))
            },
            onSortClicked = {
                sendCustomerSearchQueryEvent("sort_clicked")
                navigateTo(ExploreSortByDialogViewModel.EntryDataObject(exploreSearchParams, locationStateFlow.value?.currentLocation))
            }
        )
    }

    private suspend fun List<Business>.mapToLargeGalleryParams(
        page: Int,
        promotedLabels: PromotedLabels?,
        isBListing: Boolean = false
    ): List<LargeGalleryParams> {
        // Builds one async item per business in viewModelScope, and awaitAll keeps the list order.
        // The position is (page - 1) * PAGE_SIZE + 1 + index, so with PAGE_SIZE 4 the third item
        // of page 3 is 11. bListings are numbered from the same start as that page's businesses.
        return mapIndexed { index, business ->
            viewModelScope.async {
                val businessIndex = (page - 1) * PAGE_SIZE + 1 + index
                // The displayed key is built from the position, the business id and the listingId.
                val onDisplayedKey = StringUtils.format3Values(
                    businessIndex.toString(),
                    business.id.toString(),
                    listingId,
                    StringUtils.Format3Values.UNDERSCORES
                )

                LargeGalleryParams.create(
                    business = business,
                    promotedLabels = promotedLabels,
                    onDisplayedKey = onDisplayedKey,
                    isBListing = isBListing,
                    utilsResolver = utilsResolver,
                    cacheResolver = cacheResolver,
                    resourcesResolver = resourcesResolver,
                    externalToolsResolver = externalToolsResolver,
                    onDisplayed = { key ->
                        onSearchResultsBusinessDisplayed(
                            onDisplayedKey = key,
                            businessId = business.id,
                            index = businessIndex,
                            isBListing = isBListing
                        )
                    },
                    onClick = {
                        sendMerchantClickedOnSearchEvent(business, businessIndex)
                        handleBusinessClick(business, AnalyticsConstants.BookingSource.SearchResults)
                    },
                    onPromotedClicked = {
                        BusinessBadgesUtils.handlePromotedClicked(this@ExploreViewModel, promotedLabels)
                    },
                    onQuameraGiftCardsBadgeClicked = ::handleQuameraGiftCardsBadgeClicked,
                    onKlarnaClicked = {
                        QuameraPayUtils.navigateToKlarnaMarketingSheet(
                            this@ExploreViewModel,
                            business.id,
                            "search_result",
                            analyticsResolver
                        )
                    }
                )
            }
        }.awaitAll()
    }

    private fun List<Business>.mapToHorizontalGalleryParams(promotedLabels: PromotedLabels?, galleryType: String): List<HorizontalGalleryParams> {
        // Gallery items are numbered from 1 across one list, with no paging.
        return mapIndexed { index, business ->
            val businessIndex = index + 1
            val onDisplayedKey = StringUtils.format3Values(
                businessIndex.toString(),
                business.id.toString(),
                listingId,
                StringUtils.Format3Values.UNDERSCORES
            )

            HorizontalGalleryParams.create(
                business = business,
                promotedLabels = promotedLabels,
                utilsResolver = utilsResolver,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                externalToolsResolver = externalToolsResolver,
                onDisplayedParams = OnDisplayedParams(onDisplayedKey) {
                    onSearchGalleryBusinessDisplayed(
                        onDisplayedKey = it,
                        businessId = business.id,
                        index = businessIndex
                    )
                },
                onClick = {
                    analyticsResolver.reportSearchGalleryBusinessClicked(
                        businessId = business.id,
                        index = businessIndex,
                        listingId = listingId
                    )
                    val bookingSource = AnalyticsConstants.BookingSource.SearchGallery(type = galleryType)
                    sendBookingActionEvent(
                        eventAction = "gallery_clicked",
                        bookingSource = bookingSource,
                        businessId = business.id,
                        businessIndex = businessIndex,
                        galleryType = galleryType,
                    )
                    handleBusinessClick(business, bookingSource)
                },
                onPromotedLabelClick = {
                    BusinessBadgesUtils.handlePromotedClicked(this@ExploreViewModel, promotedLabels)
                },
                onQuameraGiftCardBadgeClicked = ::handleQuameraGiftCardsBadgeClicked,
                onRecommendedBadgeClick = {
                    BusinessBadgesUtils.handleRecommendedClicked(this@ExploreViewModel, promotedLabels, resourcesResolver)
                },
                onQuameraPayBadgeClick = {
                    PaymentsAttentionGetterUtils.navigateToAttentionGetterFromBadge(this@ExploreViewModel, business.id, "search_result", externalToolsResolver, false)
                },
                onKlarnaBadgeClick = {
                    QuameraPayUtils.navigateToKlarnaMarketingSheet(this@ExploreViewModel, business.id, "search_result", analyticsResolver)
                }
            )
        }
    }

    internal fun handleQuameraGiftCardsBadgeClicked() {
        // The badge passes the current criteria as the purchase source.
        BusinessBadgesUtils.handleQuameraGiftCardClicked(
            navigator = this@ExploreViewModel,
            purchaseSource = QuameraGiftCardsUtils.PurchaseSource.ExploreSearchBadge(exploreSearchParams),
            externalToolsResolver = externalToolsResolver,
        )
    }

    /**
     *  Navigates to BusinessDetailsViewModel with the current search params
     */
    internal fun handleBusinessClick(
        business: Business,
        bookingSource: AnalyticsConstants.BookingSource
    ) {
        // Carries the category id, the treatment, the time window as a list, the appointment time
        // and the listingId of the current search.
        navigateTo(
            BusinessDetailsViewModel.EntryDataObject(
                businessId = business.id,
                source = bookingSource,
                business = business,
                category = exploreSearchParams.category?.id,
                treatmentId = exploreSearchParams.treatmentId,
                availableFor = exploreSearchParams.getAvailableForAsList(),
                appointmentTime = exploreSearchParams.appointmentTime,
                listingId = listingId
            )
        )
    }

    private fun getNextPageNumber(): Int? {
        // Example: totals of 10 with 8 loaded give 8 / 4 + 1 = 3. With all 10 loaded, the result
        // is null and no request is made.
        return when {
            loadedBusinessesCount < businessesToLoadCount -> loadedBusinessesCount / PAGE_SIZE + 1
            else -> null
        }
    }

    private fun sendCustomerSearchQueryEvent(eventAction: String?, eventScreenName: String? = "explore", queryOverride: String? = null) {
        // Names are matched to enum entries case-insensitively, and no match gives null. The what
        // and where values come from the header, and the location comes from the device.
        analyticsResolver.reportCustomerSearchQuery(
            screenName = CustomerSearchQueryScreenName.entries.firstOrNull { it.name.equals(eventScreenName, ignoreCase = true) },
            eventAction = CustomerSearchQueryEventAction.entries.firstOrNull { it.name.equals(eventAction, ignoreCase = true) },
            exploreSearchParams = exploreSearchParams,
            searchInputQueryOverride = queryOverride,
            searchInputWhere = exploreHeaderParams.value.whereText,
            userLocation = locationStateFlow.value?.currentLocation
        )
    }

    private fun sendCustomerMainScreenActionEvent() {
        // Reports the screen opening and whether the gift cards banner is visible.
        analyticsResolver.reportCustomerMainScreenAction(
            eventAction = CustomerMainScreenEventAction.VIEW_OPENED,
            screenName = CustomerMainScreenScreenName.EXPLORE,
            bgcTopBannerVisible = quameraGiftCardsBannerParams != null
        )
    }

    internal fun sendMerchantClickedOnSearchEvent(business: Business, index: Int?) {
        analyticsResolver.reportMerchantClickedOnSearch(business, index)
    }

    private fun sendBookingActionEvent(
        eventAction: String,
        bookingSource: AnalyticsConstants.BookingSource,
        businessesAmount: Int? = null,
        bListingsAmount: Int? = null,
        businessId: Int? = null,
        serviceVariantId: Int? = null,
        businessIndex: Int? = null,
        bListing: Boolean? = null,
        galleryType: String? = null
    ) {
        // Inside with, query, availableFor, sortOrder and the location checks read the current
        // criteria.
        with(exploreSearchParams) {
            val eventParams = ExploreBookingEventParams(
                bookingSource = bookingSource,
                listingId = listingId,
                businessesAmount = businessesAmount,
                bListingsAmount = bListingsAmount,
                searchType = searchType,
                query = query,
                whenUsed = availableFor != null,
                locationType = if (isCurrentLocation()) {
                    AnalyticsConstants.LocationType.GPS
                }
                else if (isLocationSelectedManually()) {
                    AnalyticsConstants.LocationType.MANUAL
                }
                else {
                    null
                },
                chosenFilters = AnalyticsUtils.prepareChosenFiltersProperty(
                    exploreSearchParams = this
                ),
                sortBy = AnalyticsUtils.prepareSortByProperty(sortOrder = sortOrder),
                businessIndex = businessIndex,
                bListing = bListing,
                businessId = businessId,
                serviceVariantId = serviceVariantId,
                galleryType = galleryType,
                recommendedTreatmentId = recommendedTreatmentId
            )

            // An action name that matches no BookingEventAction entry returns before anything is
            // reported.
            analyticsResolver.reportBookingAction(
                eventAction = BookingEventAction.entries.firstOrNull { it.name.equals(eventAction, ignoreCase = true) } ?: return,
                screenName = BookingScreenName.EXPLORE,
                bookingEventParams = eventParams,
            )
        }
    }

    /**
     * Both subtypes provide category, query, locationId and sortOrder, and init copies them into
     * the criteria.
     */
    sealed class EntryDataObject : BaseEntryDataObject(NavigationUtils.FragmentStartParams.EXPLORE) {
        /**
         * Null unless the subtype supplies it. It goes into the first search-query event.
         */
        open val eventAction: String? = null

        abstract val category: Category?
        abstract val query: String?
        abstract val locationId: Int?
        abstract val sortOrder: SortOrder?

        data class Basic(
            override val category: Category? = null,
            /**
             * query used in the request for businesses, with or without the category
             **/
            override val query: String? = null,
            /**
             * business ids used in the request instead of the query and the category
             **/
            val ids: List<Int>? = null,
            override val sortOrder: SortOrder? = null,
            val showOnlyOnlineServices: Boolean = false,
            /**
             * opens the search right after the screen starts
             **/
            val goToSearch: Boolean = false,
            override val locationId: Int? = null,
            override val eventAction: String? = null,
            val acceptQuameraPay: Boolean = false
        ) : EntryDataObject()

        /**
         * entry with additional parameters like treatmentId, dateStart, dateEnd, appointmentTime
         * which prefill the search params
         **/
        data class Universal(
            override val category: Category? = null,
            /**
             * query used in the request for businesses, with or without the category
             **/
            override val query: String? = null,
            val treatmentId: Int? = null,
            val dateStart: Calendar? = null,
            val dateEnd: Calendar? = null,
            val appointmentTime: AppointmentTime? = null,
            override val locationId: Int? = null,
            override val sortOrder: SortOrder? = null,
            val searchQueryEventAction: CustomerSearchQueryEventAction? = null,
            val hasOnlineServices: Boolean = false,
            val hasTravelingServices: Boolean = false,
            val acceptQuameraPay: Boolean = false,
            val hasSpecialOffers: Boolean = false,
            val acceptQuameraGiftCards: Boolean = false,
        ) : EntryDataObject() {
            // Derived from the search-query enum rather than stored, so it is null when that enum
            // is null.
            override val eventAction: String? get() = searchQueryEventAction?.action?.value
        }

        /**
         * True for an entry without any criteria. With the experiment on, init then opens the
         * category picker first.
         */
        fun isDefault(): Boolean {
            // Only category, query, locationId and the subtype's own fields count. sortOrder,
            // eventAction and acceptQuameraPay don't stop an entry from being default.
            val notDefaultFields = listOf(category, query, locationId).mapNotNull { it }
            return notDefaultFields.isEmpty() && (when (this) {
                is Basic -> ids.isNullOrEmpty() && !showOnlyOnlineServices && !goToSearch
                is Universal -> treatmentId == null && dateStart == null && dateEnd == null && appointmentTime == null
            })
        }
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * The no-results subtitle and its tips, each a string resource shown as one bullet line.
     */
    data class EmptyStateDescription(
        @StringRes val subtitleResId: Int = R.string.explore_no_results_subtitle,
        val items: List<Int> = listOf(
            R.string.explore_no_results_item_spelling_description,
            R.string.explore_no_results_item_keyword_description,
            R.string.explore_no_results_item_category_description,
        ),
    )

    /**
     * Listing content the screen renders. Both subtypes share the gallery, the bListings, the back
     * button and the treatment chips.
     */
    sealed class State {
        abstract val galleryHeaderText: String
        abstract val galleryBusinesses: List<HorizontalGalleryParams>
        abstract val bListingsHeaderText: String
        abstract val bListings: List<LargeGalleryParams>
        /**
         * True whenever a category or a parent category is set.
         */
        abstract val backButtonVisible: Boolean
        abstract val recommendedTreatments: List<ActionButtonParams>

        /**
         * Built only for an empty first page. Its category rows search again through
         * onCategorySelected.
         */
        data class NoResults(override val galleryBusinesses: List<HorizontalGalleryParams> = emptyList(),
                             override val bListings: List<LargeGalleryParams> = emptyList(),
                             override val backButtonVisible: Boolean = false,
                             val mainHeaderText: String = "",
                             override val galleryHeaderText: String = "",
                             override val bListingsHeaderText: String = "",
                             override val recommendedTreatments: List<ActionButtonParams> = emptyList(),
                             val emptyStateHeaderText: String = "",
                             val emptyStateDescription: EmptyStateDescription = EmptyStateDescription(),
                             val categoryRowParams: List<CategoryRowParams> = emptyList(),
        ) : State()

        /**
         * businesses and bListings grow as pages are appended. subcategories become rows that
         * drill into a subcategory.
         */
        data class Results(override val galleryBusinesses: List<HorizontalGalleryParams> = emptyList(),
                           val businesses: List<LargeGalleryParams> = emptyList(),
                           override val bListings: List<LargeGalleryParams> = emptyList(),
                           val subcategories: List<ListingBasicParams> = emptyList(),
                           override val backButtonVisible: Boolean = false,
                           override val galleryHeaderText: String = "",
                           val businessesHeaderText: String = "",
                           override val bListingsHeaderText: String = "",
                           override val recommendedTreatments: List<ActionButtonParams> = emptyList(),
        ) : State()
    }

    companion object {
        /**
         * Position of the categories label in the no-results listing: after the treatments row,
         * the filters header, its spacer, the gift cards banner and the empty-state card, which
         * the screen always emits.
         */
        private const val NO_RESULTS_CATEGORIES_ITEM_INDEX = 5
        /**
         * Page size for every business request, for the next-page number and for the position
         * numbers of results.
         */
        const val PAGE_SIZE = 4
        /**
         * Upper limit sent with the recommended treatments request.
         */
        const val RECOMMENDED_TREATMENTS_LIMIT = 8
    }
}
