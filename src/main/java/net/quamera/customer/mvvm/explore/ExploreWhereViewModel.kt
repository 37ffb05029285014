/*
 * Runs a location picker for an explore search: typed text is debounced into street-hint requests,
 * and picking a hint or the current location returns updated search params to the caller. The
 * screen shows one of three states, observed by Compose: NoQuery with recent locations read from
 * the cache key "recent_locations", QueryHints, or NoResults. The current-location row is derived
 * from the base class's locationStateFlow. Picking a hint sends a second resolve request; its
 * success handler records the hint, updates exploreSearchParams, reports analytics and finishes
 * with an OK result.
 */
package net.quamera.customer.mvvm.explore

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse
import net.quamera.customer.lib.data.LastManualLocation
import net.quamera.customer.lib.data.RecentLocations
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.StreetHint
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.extensions.toInt
import net.quamera.customer.views.compose.explore.CurrentLocationParams
import net.quamera.customer.views.compose.explore.SearchQueryItemParams
import retrofit2.Call

class ExploreWhereViewModel(
        data: EntryDataObject,
        resolvers: Resolvers,
) : BaseLocationViewModel<ExploreWhereViewModel.EntryDataObject>(resolvers) {

    /**
     * setCurrentLocation and setLocationFromStreetHint are called on this instance, and
     * finishWithData hands the same instance back in ExitDataObject.
     */
    private val exploreSearchParams = data.exploreSearchParams

    private val isSearchForceLocationEnabled = data.isSearchForceLocationEnabled

    /**
     * Holds the latest hints request so that a new query can cancel the one still in flight.
     */
    private var queryHintsCall: Call<SearchStreetHintsResponse>? = null

    /**
     * Set by onSearchClicked so that the resolved selection is reported as SEARCH_CLICKED instead
     * of the item's own action.
     */
    private var searchActionClicked = false

    /**
     * Built once in init and not rebuilt when a hint is added; its size is also sent with every
     * analytics event.
     */
    private var recentLocations: List<SearchQueryItemParams> = emptyList()

    /**
     * Shared fallback row, used before a reverse-geocoded location exists and for every location
     * state other than Reversed.
     */
    private val disabledLocationParams = CurrentLocationParams.Disabled(
        onEnableLocationClicked = ::onEnableLocationClicked
    )

    /**
     * Backed by Compose state so that assigning a new State recomposes the screen.
     */
    private val stateValue = mutableStateOf<State>(State.NoQuery(emptyList()))
    var state: State
        get() = stateValue.value
        set(value) { stateValue.value = value }

    private val searchFocusedValue = mutableStateOf(false)
    var isSearchFocused: Boolean
        get() = searchFocusedValue.value
        set(value) { searchFocusedValue.value = value }

    /**
     * Besides driving hint requests, the current value is sent as searchInputWhere in analytics
     * and passed on when a hint is resolved.
     */
    val query = MutableStateFlow("")

    /**
     * Only a Reversed location state yields an Enabled row; a null label gives empty text, and
     * tapping the row passes the raw label on.
     */
    val currentLocationParams: StateFlow<CurrentLocationParams> = locationStateFlow
        .mapAsStateInViewModelScope(disabledLocationParams) {
            if (it is BaseLocationViewModel.LocationState.Reversed)
                CurrentLocationParams.Enabled(
                        text = it.geocoderReverseResponse.label.orEmpty(),
                        onClick = { onCurrentLocationClicked(it.currentLocation, it.geocoderReverseResponse.label) }
                )
            else disabledLocationParams
        }

    init {
        // Must run before updateNoQueryState, which copies recentLocations into the initial empty
        // NoQuery state.
        getRecentLocationsParams()
        updateNoQueryState()
        // Skips the initial empty value and waits for typing to settle before asking for hints
        query
                .drop(1)
                .debounce(500)
                .onEach {
                        // With the 500 ms debounce, typing "abc" quickly sends a single request
                        // for "abc"; clearing the field shows recent locations again without a
                        // network call.
                        if (it.isNotEmpty())
                                requestLocationHints(it)
                        else
                                state = State.NoQuery(recentLocations)
                }
                .launchIn(viewModelScope)
        reportEvent(CustomerSearchQueryEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportEvent(CustomerSearchQueryEventAction.BACK_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onQueryChanged(newQuery: String) {
        query.value = newQuery
    }

    fun onSearchClicked() {
        (state as? State.QueryHints)?.suggestedLocations?.firstOrNull()?.onClick?.let {
            searchActionClicked = true
            it.invoke()
        }
    }

    fun onCancelClicked() {
        reportEvent(CustomerSearchQueryEventAction.CANCEL_CLICKED)
    }

    fun onSearchFocusChanged(isFocused: Boolean) {
        isSearchFocused = isFocused
    }

    fun onEnableLocationClicked() {
        reportEvent(CustomerSearchQueryEventAction.ENABLE_LOCATION_CLICKED)
        requestLocation(true)
    }

    private fun onCurrentLocationClicked(location: Coordinate?, label: String?) {
        exploreSearchParams.setCurrentLocation(location, label)
        reportEvent(CustomerSearchQueryEventAction.CURRENT_LOCATION_CLICKED)
        finishWithData()
    }

    private fun finishWithData() {
        finishWithResult(ExitDataObject(exploreSearchParams).applyResultOk())
    }

    private fun getRecentLocationsParams() {
        // Recent items resolve through the same path as typed hints but report
        // RECENT_LOCATION_CLICKED.
        recentLocations = getLocationParams(getRecentLocations().locations, CustomerSearchQueryEventAction.RECENT_LOCATION_CLICKED)
    }

    private fun getRecentLocations(): RecentLocations {
        // Falls back to an empty RecentLocations when nothing has been cached yet.
        return cacheResolver
                .getSerializedObject("recent_locations", RecentLocations::class.java) ?: RecentLocations()
    }

    private fun addItemToRecentLocations(streetHint: StreetHint) {
        // Re-reads the cached object instead of using the field, so the list on screen stays as it
        // was while the cache is updated.
        val recentLocations = getRecentLocations()
        recentLocations.add(streetHint)
        cacheResolver.commitSerializedObject("recent_locations", recentLocations)
    }

    private fun saveLastManualLocation() {
        // A missing locationId is stored as 0.
        cacheResolver.commitSerializedObject("last_manual_location", LastManualLocation(
                exploreSearchParams.coordinate,
                exploreSearchParams.locationId ?: 0,
                exploreSearchParams.locationName,
                exploreSearchParams.boundingBox,
                exploreSearchParams.boundingBoxPoint,
                exploreSearchParams.locationLabel
        ))
    }

    private fun getLocationParams(
            hints: List<StreetHint>,
            eventAction: CustomerSearchQueryEventAction,
            query: String? = null,
    ) = hints.map {
        // Each hint becomes a row whose click resolves that hint and reports the given action; the
        // query is passed along with the row.
        SearchQueryItemParams.create(
                streetHint = it,
                searchQuery = query,
                onClick = { requestResolveLocationsHint(it, eventAction) },
        )
    }

    internal fun requestLocationHints(query: String) {
        // Cancels the previous call before starting the next one, so only the newest query's
        // request stays running.
        queryHintsCall?.cancel()
        queryHintsCall = getRequestEndpoint(SearchStreetHintsRequest::class.java)
                .getWithLocation(
                        query = query,
                        onlyZip = false.toInt(),
                        onlyCity = false.toInt(),
                        latitude = exploreSearchParams.coordinate?.latitude,
                        longitude = exploreSearchParams.coordinate?.longitude,
                )
                .also {
                        resolve(it, {
                                // A null or empty hint list switches to NoResults, and that event
                                // is reported with locationId removed.
                                state = if (!it.hints.isNullOrEmpty()) {
                                        State.QueryHints(getLocationParams(it.hints.orEmpty(), CustomerSearchQueryEventAction.SPECIFIED_LOCATION_CLICKED, query))
                                } else {
                                        reportEvent(CustomerSearchQueryEventAction.NO_HINTS_FOUND, shouldSendLocationId = false)
                                        State.NoResults
                                }
                        })
                }
    }

    private fun requestResolveLocationsHint(item: StreetHint, eventAction: CustomerSearchQueryEventAction) {
        getRequestEndpoint(ResolveSearchStreetHintsRequest::class.java)
                .get(item.hint.orEmpty(), item.locationId)
                .also {
                        // All of this runs only when the resolve request succeeds; a failed
                        // resolve leaves the sheet open with its current state.
                        resolve(it, { response ->
                                addItemToRecentLocations(item)
                                exploreSearchParams.setLocationFromStreetHint(response, query.value)
                                if (isSearchForceLocationEnabled)
                                        // Only when force location is enabled is the manual choice
                                        // saved under "last_manual_location".
                                        saveLastManualLocation()
                                reportEvent(action =
                                if (searchActionClicked) CustomerSearchQueryEventAction.SEARCH_CLICKED
                                else eventAction
                                )
                                finishWithData()
                        })
                }
    }

    private fun updateNoQueryState() = (state as? State.NoQuery)?.let {
        // Changes the state only while it is already NoQuery, so hints or NoResults already on
        // screen stay in place.
        state = State.NoQuery(recentLocations)
    }

    private fun reportEvent(action: CustomerSearchQueryEventAction, shouldSendLocationId: Boolean = true) {
        // Every event is reported with the CHOOSE_LOCATION screen name, the current query and the
        // number of recent locations.
        analyticsResolver.reportCustomerSearchQuery(
                screenName = CustomerSearchQueryScreenName.CHOOSE_LOCATION,
                eventAction = action,
                exploreSearchParams = exploreSearchParams.run {
                        // When shouldSendLocationId is false, a copy with locationId cleared is
                        // sent and the shared params are not changed.
                        if (shouldSendLocationId) this
                        else copy(locationId = null)
                },
                searchInputWhere = query.value,
                recentSearchesNumber = recentLocations.size,
                userLocation = locationStateFlow.value?.currentLocation ?: exploreSearchParams.coordinate.takeIf { !exploreSearchParams.isLocationSelectedManually() }
        )
    }

    /**
     * Input for the sheet: the search params to update and whether a manual choice is also saved
     * as the last manual location.
     */
    class EntryDataObject(
            val exploreSearchParams: ExploreSearchParams,
            val isSearchForceLocationEnabled: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.EXPLORE_WHERE_SHEET)

    /**
     * Params are null on the back path, which finishes without applyResultOk; the selection paths
     * finish with the updated params.
     */
    class ExitDataObject(
            val exploreSearchParams: ExploreSearchParams? = null,
    ) : BaseExitDataObject()

    /**
     * NoQuery lists recent locations, QueryHints lists suggestions for the current query, and
     * NoResults means the hints request returned none.
     */
    sealed class State {
        data class NoQuery(val recentLocations: List<SearchQueryItemParams> = emptyList()) : State()
        data object NoResults : State()
        data class QueryHints(val suggestedLocations: List<SearchQueryItemParams>) : State()
    }
}
