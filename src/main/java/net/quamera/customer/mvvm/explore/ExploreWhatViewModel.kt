/*
 * Drives the explore "what" sheet by holding the typed query and a sealed State that the UI
 * renders. An empty query shows popular services and recent searches, typing shows server hints,
 * and a marker appears when no hints come back. A debounced collector started in init turns each
 * query change into either a hint request or a return to the no-query state. A second collector
 * copies the reverse-geocoded device location into the shared search params unless the user chose
 * a location by hand. Suggestion clicks store the item in cached recent searches, then either open
 * business details or finish with the updated params, and user actions report analytics built from
 * those params.
 */
package net.quamera.customer.mvvm.explore

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.data.RecentSearches
import net.quamera.customer.lib.connection.request.cust.FocusOnQueryHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchQueryHintsRequest
import net.quamera.customer.lib.connection.response.cust.FocusOnQueryHintsResponse
import net.quamera.customer.lib.connection.response.cust.SearchQueryHintsResponse
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.explore.SearchQueryItemParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

class ExploreWhatViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseLocationViewModel<ExploreWhatViewModel.EntryDataObject>(resolvers) {

    // region requests

    private var queryHintsCall: Call<SearchQueryHintsResponse>? = null

    // endregion

    // region states

    val state = MutableStateFlow<State>(State.NoQuery(popularServices = listOf()))

    /**
     * Displayed explore what sheet text query search in [TextField] (without "services, businesses)
     */
    val query = MutableStateFlow(value = "")

    // endregion

    // region non-flow params & data

    /**
     * Explore search params passed from previous screen
     */
    private val exploreSearchParams = data.exploreSearchParams

    /**
     * Local user recent searches
     */
    private var recentSearches: List<SearchQueryItemParams> = listOf()

    /**
     * Default popular services for No Query state
     */
    private var popularServices: List<ActionButtonParams> = listOf()

    // endregion

    init {
        // Recent searches are read synchronously before the popular-services request, so the
        // NoQuery state built when that response arrives already contains them.
        getRecentSearchesParams()
        requestPopularServices()

        // drop(1) skips the initial empty value so startup does not rebuild NoQuery before data
        // exists. debounce(500L) sends only the value that survives a 500 ms pause; typing "hai"
        // then "hair" within that window makes one request, for "hair". An empty query restores
        // NoQuery with the lists currently held.
        query
            .drop(1)
            .debounce(500L)
            .onEach {
                if (it.isNotEmpty()) {
                    requestQueryHints(it)
                } else {
                    state.value = State.NoQuery(
                        popularServices = popularServices,
                        recentSearches = recentSearches,
                    )
                }
            }.launchIn(viewModelScope)

        // Only reversed locations are used, and only while the location was not picked manually.
        // The stored location and label later feed the hint request's geo string and the analytics
        // events.
        locationStateFlow.filter {
            it is LocationState.Reversed && !exploreSearchParams.isLocationSelectedManually()
        }.onEach { state ->
            (state as? LocationState.Reversed)?.let { reversed ->
                exploreSearchParams.setCurrentLocation(
                    currentLocation = reversed.currentLocation,
                    label = reversed.geocoderReverseResponse.label,
                )
            }
        }.launchIn(viewModelScope)

        // Reported before the preset query is applied, so queryOverride supplies the text that
        // exploreSearchParams does not hold yet.
        reportEvent(
            eventAction = CustomerSearchQueryEventAction.VIEW_OPENED,
            queryOverride = data.queryToSet,
        )

        // Going through onQueryChanged also clears treatment and category, and the debounced
        // collector then requests hints. A preset of "" equals the flow's current value, so the
        // StateFlow does not emit and no request follows.
        data.queryToSet?.also { queryToSet ->
            onQueryChanged(queryToSet)
        }
    }

    // region data object classes

    class EntryDataObject(
        val exploreSearchParams: ExploreSearchParams,
        val queryToSet: String? = null,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.EXPLORE_WHAT_SHEET,
    )

    /**
     * Both fields stay null on back press. Search and suggestion exits fill them and mark the
     * result OK.
     */
    class ExitDataObject(
        val exploreSearchParams: ExploreSearchParams? = null,
        val searchSuggestedItem: SearchSuggestedItem? = null,
    ) : BaseExitDataObject()

    // endregion

    // region live data classes

    sealed class State {

        /**
         * recentSearches defaults to empty for the initial state built before the cache is read.
         */
        data class NoQuery(
            val popularServices: List<ActionButtonParams>,
            val recentSearches: List<SearchQueryItemParams> = listOf(),
        ) : State()

        /**
         * One or two of these lists may be empty, since this state is chosen whenever at least one
         * hint list has items.
         */
        data class QueryHints(
            val services: List<SearchQueryItemParams>,
            val businesses: List<SearchQueryItemParams>,
            val bListings: List<SearchQueryItemParams>,
        ) : State()

        /**
         * Set only when service, business and listing hints are all null or empty.
         */
        data object NoResults : State()
    }

    // endregion

    // region overrides

    override fun backPressed() {
        reportEvent(CustomerSearchQueryEventAction.BACK_CLICKED)

        // Unlike search, this finishes with empty data and without applyResultOk.
        finishWithResult(
            result = ExitDataObject(),
        )
    }

    /**
     * Returning from business details refreshes NoQuery so the recent-searches order rebuilt on
     * that click becomes visible. Other exit types are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BusinessDetailsViewModel.ExitDataObject -> updateNoQueryState()
        }
    }

    // endregion

    // region public methods

    // region on clicks

    fun onLocationClicked() {
        reportEvent(CustomerSearchQueryEventAction.LOCATION_CLICKED)

        navigateTo(
            ExploreWhereViewModel.EntryDataObject(
                exploreSearchParams = exploreSearchParams,
            )
        )
    }

    /**
     * Writing query.value feeds the debounced collector. Clearing treatmentId and category makes
     * free text replace any treatment or category chosen earlier.
     */
    fun onQueryChanged(newQuery: String) {
        query.value = newQuery
        exploreSearchParams.query = newQuery
        exploreSearchParams.treatmentId = null
        exploreSearchParams.category = null
    }

    /**
     * Finishes with the params as they stand, whether or not hints were shown.
     */
    fun onSearchClicked() {
        reportEvent(CustomerSearchQueryEventAction.SEARCH_CLICKED)

        finishWithResult(
            result = ExitDataObject(
                exploreSearchParams = exploreSearchParams,
            ).applyResultOk()
        )
    }

    /**
     * Only reports the event and does not close the sheet.
     */
    fun onCancelClicked() {
        reportEvent(CustomerSearchQueryEventAction.CANCEL_CLICKED)
    }

    // endregion

    // region recent searches

    private fun getRecentSearchesParams() {
        // Each cached item becomes a row whose click runs handleSuggestionClick with
        // RECENT_SEARCH_CLICKED. The method runs again after a business click so the list matches
        // the new cache order.
        recentSearches = getRecentSearches().searches.map { searchSuggestedItem ->
            SearchQueryItemParams.create(
                searchSuggestedItem = searchSuggestedItem,
            ) {
                handleSuggestionClick(
                    item = searchSuggestedItem,
                    eventAction = CustomerSearchQueryEventAction.RECENT_SEARCH_CLICKED,
                )
            }
        }
    }

    /**
     * A missing cache entry yields an empty RecentSearches, so callers never receive null.
     */
    private fun getRecentSearches(): RecentSearches =
        cacheResolver
            .getSerializedObject(
                key = "recent_searches",
                objectClass = RecentSearches::class.java,
            ) ?: RecentSearches()

    /**
     * Read-modify-write against the cache under the same key. It does not update the in-memory
     * recentSearches field; getRecentSearchesParams must be called for that.
     */
    private fun addItemToRecentSearches(searchSuggestedItem: SearchSuggestedItem) {
        getRecentSearches().apply {
            add(searchItem = searchSuggestedItem)
        }.also { searches ->
            cacheResolver.commitSerializedObject(
                key = "recent_searches",
                any = searches,
            )
        }
    }

    // endregion

    // region requests flow

    private fun requestPopularServices() {
        // Uses the category present at init and asks for POPULAR_SERVICES_COUNT items. Both the
        // success and error callbacks refresh NoQuery, so recent searches appear even if this
        // request fails. A null treatment name becomes empty button text.
        getRequestEndpoint(FocusOnQueryHintsRequest::class.java).get(
            gender = cacheResolver.gender,
            category = exploreSearchParams.category?.id,
            limit = POPULAR_SERVICES_COUNT,
        ).resolve(
            callback = { response: FocusOnQueryHintsResponse ->
                popularServices = response.suggestedTreatments.map { item ->
                    ActionButtonParams.createPrimary(
                        content = ActionButtonParams.Content.Text(
                            text = item.name ?: ""
                        ),
                        color = ActionButtonParams.PrimaryColor.Gray,
                        size = ActionButtonParams.Size.Medium,
                        onClick = {
                            handleSuggestionClick(
                                item,
                                eventAction = CustomerSearchQueryEventAction.TREATMENT_PILL_CLICKED,
                            )
                        }
                    )
                }
                updateNoQueryState()
            },
            errorCallback = {
                updateNoQueryState()
            },
        )
    }

    /**
     * Replaces the state only while it is NoQuery, so a late popular-services response cannot
     * overwrite hints or NoResults shown during typing.
     */
    private fun updateNoQueryState() {
        (state.value as? State.NoQuery)?.also {
            state.value = State.NoQuery(
                popularServices = popularServices,
                recentSearches = recentSearches,
            )
        }
    }

    private fun requestQueryHints(query: String) {
        // Cancels the previous in-flight request so an older query's response does not replace
        // results for the newer one.
        queryHintsCall?.cancel()

        val call = getRequestEndpoint(SearchQueryHintsRequest::class.java).get(
            text = query,
            gender = cacheResolver.gender,
            locationId = exploreSearchParams.locationId,
            locationGeo = exploreSearchParams.getLocationGeoString(),
        )
        // Service, business and listing hints are each mapped with their own click action; listing
        // hints reuse BUSINESS_HINTS_CLICKED.
        call.resolve(callback = { response: SearchQueryHintsResponse ->
            state.value = if (response.queryServiceHints.isNullOrEmpty()
                && response.queryBusinessHints.isNullOrEmpty()
                && response.queryBListingHints.isNullOrEmpty()
            ) {
                // no results
                reportEvent(CustomerSearchQueryEventAction.NO_HINTS_FOUND)
                // The NO_HINTS_FOUND event is reported inside the callback, just before this state
                // is set.
                State.NoResults
            } else {
                // search results
                State.QueryHints(
                    services = createParamsFromSuggestions(
                        list = response.queryServiceHints,
                        query = query,
                        eventAction = CustomerSearchQueryEventAction.TREATMENT_HINTS_CLICKED,
                    ),
                    businesses = createParamsFromSuggestions(
                        list = response.queryBusinessHints,
                        query = query,
                        eventAction = CustomerSearchQueryEventAction.BUSINESS_HINTS_CLICKED,
                    ),
                    bListings = createParamsFromSuggestions(
                        list = response.queryBListingHints,
                        query = query,
                        eventAction = CustomerSearchQueryEventAction.BUSINESS_HINTS_CLICKED,
                    ),
                )
            }
        })
        // Stored so the next call to this method can cancel it.
        queryHintsCall = call
    }

    /**
     * The query is passed to each row as searchQuery alongside the item, and every row's click
     * goes through handleSuggestionClick with the action given by the caller.
     */
    private fun createParamsFromSuggestions(
        list: List<SearchSuggestedItem>,
        query: String,
        eventAction: CustomerSearchQueryEventAction,
    ): List<SearchQueryItemParams> =
        list.map { item ->
            SearchQueryItemParams.create(
                searchSuggestedItem = item,
                searchQuery = query,
                onClick = {
                    handleSuggestionClick(
                        item = item,
                        eventAction = eventAction,
                    )
                }
            )
        }

    // endregion

    private fun handleSuggestionClick(item: SearchSuggestedItem, eventAction: CustomerSearchQueryEventAction) {
        // Added before branching, so both business and non-business clicks are recorded in recent
        // searches.
        addItemToRecentSearches(searchSuggestedItem = item)
        // Captured before the treatment branch can null exploreSearchParams.query, so analytics
        // receives the text the user typed.
        val query = exploreSearchParams.query
        // Business and listing items open details and keep this sheet open. Every other type
        // finishes the sheet.
        if (item.type in listOf(
                SearchQueryHintsSuggestionType.BUSINESS,
                SearchQueryHintsSuggestionType.B_LISTING,
            )
        ) { // open business details on business/b_listing click
            reportEvent(eventAction = eventAction, businessId = item.id, queryOverride = query)
            // Rebuilds rows from the cache just updated, so the clicked item's new position shows
            // on return through beBackWithData.
            getRecentSearchesParams() // update item order
            navigateTo(
                BusinessDetailsViewModel.EntryDataObject(
                    businessId = item.id,
                    bookingSource = AnalyticsConstants.BookingSource.SearchHints,
                    categoryId = exploreSearchParams.category?.id,
                    isFromLocationSuggestion = true,
                    availableForAsList = exploreSearchParams.getAvailableForAsList(),
                    selectedDate = exploreSearchParams.appointmentTime,
                )
            )
        } else { // other types (treatment) go back with the selected item to search
            // Only a treatment swaps the text query for the treatment id. Other non-business types
            // finish with the query unchanged.
            if (item.type == SearchQueryHintsSuggestionType.TREATMENT) {
                exploreSearchParams.query = null
                exploreSearchParams.treatmentId = item.id
                exploreSearchParams.category = null
            }

            reportEvent(eventAction = eventAction, queryOverride = query)

            finishWithResult(
                result = ExitDataObject(
                    exploreSearchParams = exploreSearchParams,
                    searchSuggestedItem = item,
                ).applyResultOk()
            )
        }
    }

    /**
     * recentSearchesNumber is the size of the in-memory list.
     */
    private fun reportEvent(
        eventAction: CustomerSearchQueryEventAction,
        businessId: Int? = null,
        queryOverride: String? = null,
    ) {
        // userLocation prefers the location flow's current location. It falls back to the params'
        // coordinate only when the location was not chosen manually, and is otherwise null.
        analyticsResolver.reportCustomerSearchQuery(
            screenName = CustomerSearchQueryScreenName.GENERIC_QUERY,
            eventAction = eventAction,
            exploreSearchParams = exploreSearchParams,
            searchInputQueryOverride = queryOverride,
            businessId = businessId,
            recentSearchesNumber = recentSearches.size,
            userLocation = locationStateFlow.value?.currentLocation
                ?: if (!exploreSearchParams.isLocationSelectedManually()) {
                    exploreSearchParams.coordinate
                } else null,
        )
    }

    // endregion

    companion object {
        /**
         * Limit sent with the popular-services request.
         */
        const val POPULAR_SERVICES_COUNT = 8
    }
}
