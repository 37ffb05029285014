/*
 * Backs a search hub screen with three fields (what, where and when), a list of recent searches
 * and a row of popular service pills. A single mutable ExploreSearchParams holds the search; the
 * what, where and when sub-screens receive it, and beBackWithData swaps in their returned params
 * and refreshes the matching text flow. Location state emissions keep the where field in line with
 * the device location unless the user chose a place manually. Search returns the params to the
 * caller marked OK, while back returns an empty exit object.
 */
package net.quamera.customer.mvvm.explore

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.data.RecentSearches
import net.quamera.customer.data.applyLastManualLocationIfAvailable
import net.quamera.customer.lib.connection.request.cust.FocusOnQueryHintsRequest
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.explore.SearchQueryItemParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ExploreSearchHubViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseLocationViewModel<ExploreSearchHubViewModel.EntryDataObject>(resolvers) {
    /**
     * queryToSet prefills the what text, and isSearchForceLocationEnabled changes the where text
     * and clear button and is passed on to the where screen.
     */
    class EntryDataObject(
        val exploreSearchParams: ExploreSearchParams,
        val queryToSet: String? = null,
        val isSearchForceLocationEnabled: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.EXPLORE_SEARCH_HUB)

    /**
     * Back leaves exploreSearchParams null and the result not OK; search fills it and marks the
     * result OK.
     */
    class ExitDataObject(
        val exploreSearchParams: ExploreSearchParams? = null,
    ) : BaseExitDataObject()


    //StateFlows

    val whatText = MutableStateFlow("")
    val whereText = MutableStateFlow("")
    /**
     * Starts true but is recomputed by updateWhereField during init, before the screen can read
     * it.
     */
    val whereClearAvailable = MutableStateFlow(true)
    val whenText = MutableStateFlow("")
    val recentSearches = MutableStateFlow<List<SearchQueryItemParams>>(emptyList())
    val popularServices = MutableStateFlow<List<ActionButtonParams>>(emptyList())


    // Fields

    private var exploreSearchParams: ExploreSearchParams
    private val isSearchForceLocationEnabled: Boolean
    /**
     * Stays true until the location flow emits Reversed; any later non-Reversed state sets it back
     * to true.
     */
    private var isLocationDisabled: Boolean


    // Initialization Methods

    init {
        // These fields must be assigned before the update and request calls below, because those
        // calls read them.
        exploreSearchParams = data.exploreSearchParams
        isSearchForceLocationEnabled = data.isSearchForceLocationEnabled
        isLocationDisabled = true

        // A null query leaves the what field empty.
        data.queryToSet.also {
            whatText.value = it ?: ""
        }

        updateWhereField()
        updateWhenField()
        prepareRecentSearchesParams()
        // Popular services are fetched once, using the category present at creation; later
        // category changes do not refetch them.
        requestPopularServices()

        // Follow location changes unless the user picked a location manually
        locationStateFlow.onEach { state ->
            isLocationDisabled = state !is LocationState.Reversed
            // Without a manual pick, Disabled clears the where filter unless the force flag is on
            // and a last manual location could be applied, and Reversed adopts the device location
            // with its geocoder label. With a manual pick, only the text is refreshed, when
            // location is available and the force flag is on.
            if (!exploreSearchParams.isLocationSelectedManually()) {
                if (state is LocationState.Disabled) {
                    if (!isSearchForceLocationEnabled || !exploreSearchParams.applyLastManualLocationIfAvailable(cacheResolver)) {
                        exploreSearchParams.clearWhere()
                    }
                    updateWhereField()
                } else if (state is LocationState.Reversed) {
                    exploreSearchParams.setCurrentLocation(state.currentLocation, state.geocoderReverseResponse.label)
                    updateWhereField()
                }
            } else if (!isLocationDisabled && isSearchForceLocationEnabled) {
                updateWhereField()
            }
        }.launchIn(viewModelScope)

        // Reported after the fields are filled, so the event carries the prefilled what and where
        // texts.
        reportEvent(CustomerSearchQueryEventAction.VIEW_OPENED)
    }


    // Public Methods

    @Suppress("override_deprecation")
    override fun backPressed() {
        reportEvent(CustomerSearchQueryEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    /**
     * Sub-screen results replace the params only when marked OK. After the what screen, recent
     * searches are rebuilt even on cancel, and a return from business details only rebuilds them.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BusinessDetailsViewModel.ExitDataObject ->
                prepareRecentSearchesParams()

            is ExploreWhatViewModel.ExitDataObject -> {
                data.takeIf { it.isResultOk() }?.exploreSearchParams?.also {
                    exploreSearchParams = it
                    // The text prefers the typed query, then the chosen suggestion's name, then
                    // empty.
                    whatText.value = it.query ?: data.searchSuggestedItem?.name ?: ""
                }
                prepareRecentSearchesParams()
            }

            is ExploreWhereViewModel.ExitDataObject ->
                data.takeIf { it.isResultOk() }?.exploreSearchParams?.also {
                    exploreSearchParams = it
                    updateWhereField()
                }

            is ExploreWhenViewModel.ExitDataObject ->
                data.takeIf { it.isResultOk() }?.exploreSearchParams?.also {
                    exploreSearchParams = it
                    updateWhenField()
                }
        }
    }

    fun onWhatClicked() {
        reportEvent(CustomerSearchQueryEventAction.GENERIC_QUERY_CLICKED)
        goToWhat()
    }

    fun onWhenClicked() {
        reportEvent(CustomerSearchQueryEventAction.CHOOSE_DATETIME_CLICKED)
        goToWhen()
    }

    fun onClearWhatClicked() {
        reportEvent(CustomerSearchQueryEventAction.CLEAR_GENERIC_QUERY_CLICKED)
        exploreSearchParams.clearWhat()
        whatText.value = ""
    }

    fun onClearWhenClicked() {
        reportEvent(CustomerSearchQueryEventAction.CLEAR_DATETIME_CLICKED)
        exploreSearchParams.clearWhen()
        whenText.value = ""
    }

    fun onWhereClicked() {
        reportEvent(CustomerSearchQueryEventAction.CHOOSE_LOCATION_CLICKED)
        goToWhere()
    }

    fun onClearWhereClicked() {
        reportEvent(CustomerSearchQueryEventAction.CLEAR_LOCATION_CLICKED)
        // Anything other than Reversed passes nulls, so the current-location values are set
        // without coordinates or label.
        val state = locationStateFlow.value as? LocationState.Reversed
        exploreSearchParams.setCurrentLocation(state?.currentLocation, state?.geocoderReverseResponse?.label)
        updateWhereField()
    }

    fun onSearchClicked() {
        reportEvent(CustomerSearchQueryEventAction.SEARCH_CLICKED)
        finishWithResult(ExitDataObject(exploreSearchParams).applyResultOk())
    }


    // Private Methods

    private fun goToWhat() {
        navigateTo(ExploreWhatViewModel.EntryDataObject(exploreSearchParams, whatText.value))
    }

    private fun goToWhere() {
        navigateTo(ExploreWhereViewModel.EntryDataObject(exploreSearchParams, isSearchForceLocationEnabled))
    }

    private fun goToWhen() {
        // The current location may be null when no location state has been emitted.
        navigateTo(ExploreWhenViewModel.EntryDataObject(exploreSearchParams, locationStateFlow.value?.currentLocation))
    }

    /**
     * The text is chosen in order. The near-me string is used when the params mark the current
     * location, the state is Reversed and the force flag is on. Otherwise the params label is
     * used, then city and zip from the geocoder (only for the current location), then the location
     * name, then empty. With city null and zip null, joinToString yields an empty but non-null
     * string, so the location name is skipped.
     */
    private fun updateWhereField() {
        whereText.value = if (exploreSearchParams.isCurrentLocation() && locationStateFlow.value is LocationState.Reversed && isSearchForceLocationEnabled) {
            resourcesResolver.getString(R.string.explore_location_title_near_me)
        } else {
            exploreSearchParams.locationLabel
                ?: (locationStateFlow.value as? LocationState.Reversed)
                    ?.let { location ->
                        location.geocoderReverseResponse?.let {
                            listOfNotNull(it.city, it.zipCode).joinToString()
                        }?.takeIf { exploreSearchParams.isCurrentLocation() }
                    }
                ?: exploreSearchParams.locationName
                ?: ""
        }
        // Clearing is offered only for a non-current location, and with the force flag on only
        // while location is available.
        whereClearAvailable.value = !exploreSearchParams.isCurrentLocation() && (!isSearchForceLocationEnabled || isLocationDisabled.not())
    }

    private fun updateWhenField() {
        val startHr = exploreSearchParams.availableFor?.first?.time
        val endHr = exploreSearchParams.availableFor?.second?.time
        // The time-of-day suffix is added only when appointmentTime differs from
        // AppointmentTime.default, e.g. a range text followed by ", " and the translated enum.
        whenText.value = (localizationHelperResolver.formatShortDateRangeWithMonthShortName(startHr, endHr)) +
                (if (exploreSearchParams.appointmentTime != AppointmentTime.default)
                    ", ${exploreSearchParams.appointmentTime?.let { utilsResolver.textUtilsTranslateEnum(it) }.orEmpty()}"
                else
                    "")
    }

    /**
     * Each row's click goes through handleSuggestionClick tagged as a recent search click.
     */
    private fun prepareRecentSearchesParams() {
        val items = loadRecentSearches().searches.map { item ->
            SearchQueryItemParams.create(item) { handleSuggestionClick(item, CustomerSearchQueryEventAction.RECENT_SEARCH_CLICKED) }
        }
        recentSearches.value = items
    }

    /**
     * A missing cache entry yields a new RecentSearches, so callers never get null.
     */
    private fun loadRecentSearches(): RecentSearches {
        return cacheResolver.getSerializedObject("recent_searches", RecentSearches::class.java) ?: RecentSearches()
    }

    /**
     * Load, add, then commit back under the same key; the shown list is not updated here.
     */
    private fun addItemToRecentSearches(searchSuggestedItem: SearchSuggestedItem) {
        loadRecentSearches().also {
            it.add(searchSuggestedItem)
            cacheResolver.commitSerializedObject("recent_searches", it)
        }
    }

    /**
     * Asks for up to POPULAR_SERVICES_COUNT suggested treatments filtered by cached gender and
     * current category; a null name gives an empty pill label.
     */
    private fun requestPopularServices() {
        resolve(getRequestEndpoint(FocusOnQueryHintsRequest::class.java)
            .get(
                cacheResolver.gender,
                exploreSearchParams.category?.id,
                POPULAR_SERVICES_COUNT,
            ), { response ->
            popularServices.value = response.suggestedTreatments.map { item ->
                ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(item.name ?: ""),
                    color = ActionButtonParams.PrimaryColor.Gray,
                    size = ActionButtonParams.Size.Medium,
                ) {
                    handleSuggestionClick(item, CustomerSearchQueryEventAction.TREATMENT_PILL_CLICKED)
                }
            }
        })
    }

    /**
     * Every click is first stored in recent searches. Business and B_LISTING items report their
     * id, rebuild the recents and open business details carrying the current category, dates and
     * time of day. A treatment replaces the free query and category with its treatment id, and any
     * other type only changes the what text.
     */
    internal fun handleSuggestionClick(item: SearchSuggestedItem, eventAction: CustomerSearchQueryEventAction) {
        addItemToRecentSearches(item)
        if (item.type in listOf(SearchQueryHintsSuggestionType.BUSINESS, SearchQueryHintsSuggestionType.B_LISTING)) {
            reportEvent(eventAction, item.id)
            prepareRecentSearchesParams()
            navigateTo(
                BusinessDetailsViewModel.EntryDataObject(
                    businessId = item.id,
                    bookingSource = AnalyticsConstants.BookingSource.SearchHints,
                    categoryId = exploreSearchParams.category?.id,
                    availableFor = exploreSearchParams.getAvailableForAsList(),
                    timeOfDay = exploreSearchParams.appointmentTime,
                    isFromSearchResults = true,
                )
            )
        } else {
            if (item.type == SearchQueryHintsSuggestionType.TREATMENT) {
                exploreSearchParams.query = null
                exploreSearchParams.treatmentId = item.id
                exploreSearchParams.category = null
            }
            whatText.value = item.name ?: ""
            reportEvent(eventAction)
        }
    }

    /**
     * The user location is the device location if known, else the params coordinate unless that
     * coordinate was chosen manually.
     */
    private fun reportEvent(eventAction: CustomerSearchQueryEventAction, businessId: Int? = null) {
        analyticsResolver.reportCustomerSearchQuery(
            screenName = CustomerSearchQueryScreenName.SEARCH_HUB,
            eventAction = eventAction,
            exploreSearchParams = exploreSearchParams,
            searchInputQueryOverride = whatText.value,
            searchInputWhere = whereText.value,
            businessId = businessId,
            recentSearchesNumber = recentSearches.value.size,
            userLocation = locationStateFlow.value?.currentLocation ?: (exploreSearchParams.coordinate.takeUnless { exploreSearchParams.isLocationSelectedManually() }),
        )
    }


    // Constants

    companion object {
        /**
         * Passed as the result count of the popular services request.
         */
        private const val POPULAR_SERVICES_COUNT = 8
    }
}
