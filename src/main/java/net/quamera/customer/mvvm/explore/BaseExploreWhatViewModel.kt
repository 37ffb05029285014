/*
 * Drives a search screen where the user types a query, sees suggestions, and leaves with updated
 * ExploreSearchParams. start must run first, because it fills the lateinit exploreSearchParams
 * that nearly every other method reads or changes in place. Typed text goes into query, is
 * debounced and sent as a hints request, and the response turns state into QueryHints or
 * NoResults. An empty query shows NoQuery, built from the cached popular services and recent
 * searches. Picking a suggestion records it in recent searches, then either opens business details
 * or finishes with the changed params.
 */
package net.quamera.customer.mvvm.explore

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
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
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.views.compose.explore.SearchQueryItemParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

abstract class BaseExploreWhatViewModel<T : BaseExploreWhatViewModel.EntryDataObject> :
    BaseLocationViewModel<T>() {

    /**
     * Shared, mutable search parameters. start sets them, and a return from ExploreWhereViewModel
     * may replace them. onQueryChanged and handleSuggestionClick change them in place, and they
     * are handed back in ExitDataObject.
     */
    internal lateinit var exploreSearchParams: ExploreSearchParams

    /**
     * Kept so that each new hints request first cancels the one before it.
     */
    private var queryHintsCall: Call<SearchQueryHintsResponse>? = null

    /**
     * Starts as NoQuery with empty lists; updateNoQueryState fills them once the popular services
     * request succeeds or fails.
     */
    val state: MutableStateFlow<State> = MutableStateFlow(State.NoQuery(listOf()))
    val locationText: MutableStateFlow<String> = MutableStateFlow<String>("")
    val isSearchFocused: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Current `query` - the source of truth for the search field.
     */
    val query: MutableStateFlow<String> = MutableStateFlow("")

    protected open val showLocationButton: Boolean = true
    /**
     * showLocationButton is read inside the filter lambda when each value is emitted, not while
     * the base class is being built, so a subclass override is seen. When it is false, every
     * location state is dropped before the mapping. When it is true, the mapping yields true only
     * for LocationState.Disabled.
     */
    val locationButtonVisible: StateFlow<Boolean> = locationStateFlow
        .filter { showLocationButton }
        .mapAsStateInViewModelScope(loading = false) { it is BaseLocationViewModel.LocationState.Disabled }

    /**
     * Display lists cached here so NoQuery can be rebuilt without another cache read or request.
     */
    private var recentSearches: List<SearchQueryItemParams> = emptyList()
    private var popularServices: List<ActionButtonParams> = emptyList()

    override fun backPressed() {
        reportEvent("back_clicked")
        // Finishes with an empty ExitDataObject, without applyResultOk, unlike the search and
        // suggestion exits.
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ExploreWhereViewModel.ExitDataObject -> {
                // The where-screen result replaces the params only when it carries some; the
                // location label is then refreshed from whichever params are now current.
                data.exploreSearchParams?.let { exploreSearchParams = it }
                StringUtils.letNotEmpty(exploreSearchParams.locationLabel) { locationText.value = it }
            }
            is BusinessDetailsViewModel.ExitDataObject -> updateNoQueryState()
        }
    }

    /**
     * Order matters here. The params must be set before anything reads them, and recent searches
     * are loaded before the popular services request so that its callback builds NoQuery with both
     * lists.
     */
    override fun start(data: T) {
        super.start(data)

        exploreSearchParams = data.exploreSearchParams
        locationText.value = exploreSearchParams.locationLabel
            ?: (resourcesResolver as ResourcesResolver).getString(
                net.quamera.customer.R.string.search_entire_country)

        getRecentSearchesParams()

        requestPopularServices()

        // drop(1) skips the value the StateFlow holds when collection starts. debounce(500L) means
        // typing "a", "ab" and "abc" within half a second sends one request, for "abc". A cleared
        // query goes straight back to NoQuery from the cached lists.
        query.drop(1).debounce(500L).onEach { query ->
            if (query.isNotEmpty()) {
                requestQueryHints(query)
            } else {
                state.value = State.NoQuery(popularServices, recentSearches)
            }
        }.launchIn(viewModelScope)

        // Follows the device location only while the user has not picked a location by hand. The
        // repeated type check inside onEach lets state be smart-cast to Reversed.
        locationStateFlow
            .filter { state -> state is BaseLocationViewModel.LocationState.Reversed
                    && !exploreSearchParams.isLocationSelectedManually() }
            .onEach { state: BaseLocationViewModel.LocationState ->
                if (state is BaseLocationViewModel.LocationState.Reversed) {
                    exploreSearchParams.setCurrentLocation(
                        state.currentLocation,
                        state.geocoderReverseResponse.label,
                    )
                    StringUtils.letNotEmpty(exploreSearchParams.locationLabel) { locationText.value = it }
                }
            }.launchIn(viewModelScope)

        reportEvent(
            "view_opened",
            queryOverride = data.queryToSet
        )

        // If there's some starting query - query for suggestions
        data.queryToSet?.let { query -> onQueryChanged(query) }
    }

    fun onLocationClicked() {
        reportEvent("location_clicked")
        navigateTo(ExploreWhereViewModel.EntryDataObject(exploreSearchParams))
    }

    fun onEnableLocationClicked() {
        reportEvent("enable_location_clicked")
        requestLocation(true)
    }

    /**
     * Query text, the StateFlow and the params are kept in step. Clearing treatmentId and category
     * means typing after a picked suggestion drops that choice.
     */
    fun onQueryChanged(newQuery: String) {
        query.value = newQuery
        // Saving search query in the parameters
        exploreSearchParams.query = newQuery
        // A free-text query replaces the treatment and category filters
        exploreSearchParams.treatmentId = null
        exploreSearchParams.category = null
    }

    fun onSearchClicked() {
        reportEvent("search_clicked")
        // Returns the params as they stand after any typing, marked with applyResultOk.
        finishWithResult(ExitDataObject(exploreSearchParams).applyResultOk())
    }

    fun onCancelClicked() {
        reportEvent("cancel_clicked")
    }

    /**
     * Rebuilds the recent-search items from the cache; tapping one goes through
     * handleSuggestionClick with "recent_search_clicked".
     */
    private fun getRecentSearchesParams() {
        val recentSearchParams = getRecentSearches()
        recentSearches = recentSearchParams.searches.map { searchSuggestedItem: SearchSuggestedItem ->
            SearchQueryItemParams.create(searchSuggestedItem) {
                handleSuggestionClick(searchSuggestedItem, "recent_search_clicked")
            }
        }
    }

    /**
     * Getting recent searches
     */
    private fun getRecentSearches(): RecentSearches {
        // Falls back to a new RecentSearches when nothing is stored under "recent_searches".
        return (cacheResolver as CacheResolver).getSerializedObject(
            "recent_searches",
            RecentSearches::class.java,
        ) ?: RecentSearches()
    }

    /**
     * Adding item to the list of Recent Searches
     */
    private fun addItemToRecentSearches(searchSuggestedItem: SearchSuggestedItem) {
        // Read-modify-write on the cache: load the stored list, add the item, then commit the
        // whole object back under the same key.
        val recentSearches = getRecentSearches().also { it.add(searchSuggestedItem) }
        (cacheResolver as CacheResolver).commitSerializedObject(
            "recent_searches",
            recentSearches,
        )
    }

    private fun requestPopularServices() {
        // Requests POPULAR_SERVICES_COUNT treatments for the cached gender and the current
        // category id. Each treatment becomes a gray pill, with a missing name shown as empty
        // text. Success and error both call updateNoQueryState, so on error the lists stay as they
        // were.
        resolve(
            getRequestEndpoint(FocusOnQueryHintsRequest::class.java).get(
                (cacheResolver as CacheResolver).gender,
                exploreSearchParams.category?.id,
                POPULAR_SERVICES_COUNT,
            ),
            callback = { response: FocusOnQueryHintsResponse ->
                popularServices = response.suggestedTreatments.map { searchSuggestedItem: SearchSuggestedItem ->
                    val action = ActionButtonParams.createPrimary(
                        ActionButtonParams.Content.Text(searchSuggestedItem.name ?: ""),
                        ActionButtonParams.PrimaryColor.Gray,
                        ActionButtonParams.Size.Medium,
                    ) {
                        handleSuggestionClick(
                            searchSuggestedItem,
                            "treatment_pill_clicked",
                        )
                    }
                    action
                }
                updateNoQueryState()
            },
            errorCallback = {
                updateNoQueryState()
            },
        )
    }

    /**
     * Only replaces a NoQuery state. While hints or NoResults are shown, the fresh lists wait
     * until the query is cleared and the collector builds NoQuery from these fields.
     */
    private fun updateNoQueryState() {
        if (state.value is State.NoQuery) {
            state.value = State.NoQuery(
                popularServices = popularServices,
                recentSearches = recentSearches,
            )
        }
    }

    private fun requestQueryHints(query: String) {
        queryHintsCall?.cancel()
        // The request carries the query, the cached gender, and the location id and geo string
        // from the params.
        val call = getRequestEndpoint(SearchQueryHintsRequest::class.java).get(
            query,
            (cacheResolver as CacheResolver).gender,
            exploreSearchParams.locationId,
            exploreSearchParams.getLocationGeoString()
        )
        // Maps the service, business and B-listing hints to items. B-listing hints reuse the
        // "business_hints_clicked" action. When all three lists are empty, the state becomes
        // NoResults and "no_hints_found" is reported.
        resolve(
            call,
            callback = { response: SearchQueryHintsResponse ->
                // Mapping suggestions to params
                val serviceSuggestions = createParamsFromSuggestions(
                    suggestedItems = response.queryServiceHints,
                    query = query,
                    eventAction = "treatment_hints_clicked",
                )
                val businessSuggestions = createParamsFromSuggestions(
                    suggestedItems = response.queryBusinessHints,
                    query = query,
                    eventAction = "business_hints_clicked",
                )
                val bListingSuggestions = createParamsFromSuggestions(
                    suggestedItems = response.queryBListingHints,
                    query = query,
                    eventAction = "business_hints_clicked",
                )
                state.value = if (
                    serviceSuggestions.isEmpty() &&
                    businessSuggestions.isEmpty() &&
                    bListingSuggestions.isEmpty()
                ) {
                    reportEvent("no_hints_found")
                    State.NoResults
                } else {
                    State.QueryHints(
                        services = serviceSuggestions,
                        businesses = businessSuggestions,
                        bListings = bListingSuggestions,
                    )
                }
            },
        )
        queryHintsCall = call
    }

    private fun createParamsFromSuggestions(
        suggestedItems: List<SearchSuggestedItem>,
        query: String?,
        eventAction: String,
    ): List<SearchQueryItemParams> {
        // Keeps the order of the response; each item gets a click handler bound to its own
        // suggestion and event action.
        return suggestedItems.map { searchSuggestedItem: SearchSuggestedItem ->
            createParamsFromSuggestion(
                searchSuggestedItem,
                query,
                eventAction,
            )
        }
    }

    private fun createParamsFromSuggestion(
        searchSuggestedItem: SearchSuggestedItem,
        query: String?,
        eventAction: String,
    ) = SearchQueryItemParams.create(
        searchSuggestedItem,
        query,
    ) {
        handleSuggestionClick(searchSuggestedItem, eventAction)
    }

    /**
     * Each tapped suggestion is saved to recent searches first. The query is captured before the
     * branches below may null it, so analytics still gets the typed text. For example, typing
     * "hair" and tapping treatment 42 sets query to null, treatmentId to 42 and category to null,
     * then reports with queryOverride "hair".
     */
    private fun handleSuggestionClick(
        searchSuggestedItem: SearchSuggestedItem,
        eventAction: String,
    ) {
        // Adding item to the "Recent Searches"
        addItemToRecentSearches(searchSuggestedItem)

        // Extracting query before updating ExploreSearchParams
        val query = exploreSearchParams.query

        when (searchSuggestedItem.type) {
            in listOf(
                SearchQueryHintsSuggestionType.BUSINESS,
                SearchQueryHintsSuggestionType.B_LISTING,
            ) -> {
                // Businesses and B-listings report with the item id and refresh the recent list,
                // so it is current when the user returns. They navigate to details and return
                // without finishing this screen.
                reportEvent(eventAction, searchSuggestedItem.id, query)
                getRecentSearchesParams()
                // Opening BusinessDetails for the suggested business
                navigateTo(
                    BusinessDetailsViewModel.EntryDataObject(
                        businessId = searchSuggestedItem.id,
                        bookingSource = AnalyticsConstants.BookingSource.SearchHints,
                        categoryId = exploreSearchParams.category?.id,
                        availableForAsList = exploreSearchParams.getAvailableForAsList(),
                        appointmentTime = exploreSearchParams.appointmentTime,
                        isOpenFromSearch = true,
                    )
                )
                return
            }
            // A category choice replaces the query and treatment, and the category is looked up by
            // the suggestion id.
            SearchQueryHintsSuggestionType.CATEGORY -> {
                exploreSearchParams.query = null
                exploreSearchParams.treatmentId = null
                exploreSearchParams.category =
                    (utilsResolver as UtilsResolver).categoryUtilsFindCategoryById(searchSuggestedItem.id)
            }
            SearchQueryHintsSuggestionType.TREATMENT -> {
                exploreSearchParams.query = null
                exploreSearchParams.treatmentId = searchSuggestedItem.id
                exploreSearchParams.category = null
            }
            else -> {
                // do nothing
            }
        }

        reportEvent(eventAction, queryOverride = query)
        finishWithResult(ExitDataObject(exploreSearchParams, searchSuggestedItem).applyResultOk())
    }

    /**
     * Every event carries the current params and the size of the displayed recent-search list. The
     * user location is the live one when present, otherwise the params coordinate, but only if
     * that location was not chosen by hand.
     */
    private fun reportEvent(
        eventAction: String,
        businessId: Int? = null,
        queryOverride: String? = null,
    ) {
        (analyticsResolver as AnalyticsResolver).reportCustomerSearchQuery(
            eventCategory = "generic_query",
            eventAction = eventAction,
            exploreSearchParams = exploreSearchParams,
            queryOverride = queryOverride,
            businessId = businessId,
            recentSearchesCount = recentSearches.count(),
            userLocation = locationStateFlow.value?.currentLocation
                ?: exploreSearchParams.coordinate.takeIf { !exploreSearchParams.isLocationSelectedManually() }
        )
    }

    fun onSearchFocusChanged(focused: Boolean) {
        isSearchFocused.value = focused
    }

    /**
     * queryToSet, when given, is put into the query at the end of start, as if the user had typed
     * it.
     */
    abstract class EntryDataObject(
        val exploreSearchParams: ExploreSearchParams,
        val queryToSet: String? = null,
        startParams: ViewModelContainerStartParams,
    ) : BaseEntryDataObject(startParams)

    /**
     * Both fields are null on back press; suggestion exits set both, and the search button exit
     * sets only the params.
     */
    class ExitDataObject(
        val exploreSearchParams: ExploreSearchParams? = null,
        val searchSuggestedItem: SearchSuggestedItem? = null,
    ) : BaseExitDataObject()

    /**
     * Screen content: NoQuery for an empty query, QueryHints when any hint list is non-empty,
     * NoResults when all three are empty.
     */
    sealed class State {

        data class NoQuery(
            /** List of popular services suggestions - returned from the endpoint */
            val popularServices: List<ActionButtonParams>,
            /** List of "Recent Searches" stored in the cache */
            val recentSearches: List<SearchQueryItemParams> = emptyList(),
        ) : State()

        data class QueryHints(
            /** List of suggested services */
            val services: List<SearchQueryItemParams>,
            /** List of suggested businesses */
            val businesses: List<SearchQueryItemParams>,
            /** List of suggested B-listings */
            val bListings: List<SearchQueryItemParams>,
        ) : State()

        data object NoResults : State()

    }

    companion object {
        /**
         * Number of popular treatments requested for the NoQuery state.
         */
        const val POPULAR_SERVICES_COUNT = 8
    }

}
