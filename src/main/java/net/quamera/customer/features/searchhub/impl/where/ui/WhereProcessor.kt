package net.quamera.customer.features.searchhub.impl.where.ui

import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import net.quamera.customer.features.geocoding.api.GeocodingRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository
import net.quamera.customer.features.searchhub.api.where.domain.RecentLocationsRepository
import net.quamera.customer.features.searchhub.api.where.model.Location
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.customer.features.searchhub.api.where.navigation.WhereExitDataObject
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction
import net.quamera.customer.features.searchhub.impl.search.data.location.toSearchLocationManual
import net.quamera.customer.features.searchhub.impl.where.analytics.WhereAnalytics
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.LocationStatus

/**
 * Each helper forwards the same three state fields. recentLocationsCount is the number of recent
 * locations, so it is 0 when the list is empty.
 */
internal fun WhereAnalytics.reportBackClicked(state: WhereState) = reportBackClicked(
    locationQuery = state.query,
    recentLocationsCount = state.recentLocations.size,
    userLocation = state.userLocation,
)

internal fun WhereAnalytics.reportCancelClicked(state: WhereState) = reportCancelClicked(
    locationQuery = state.query,
    recentLocationsCount = state.recentLocations.size,
    userLocation = state.userLocation,
)

internal fun WhereAnalytics.reportEnableLocationClicked(state: WhereState) = reportEnableLocationClicked(
    locationQuery = state.query,
    recentLocationsCount = state.recentLocations.size,
    userLocation = state.userLocation,
)

internal fun WhereAnalytics.reportCurrentLocationClicked(state: WhereState) = reportCurrentLocationClicked(
    locationQuery = state.query,
    recentLocationsCount = state.recentLocations.size,
    userLocation = state.userLocation,
)

/**
 * A null searchLocationId is passed through unchanged as locationId.
 */
internal fun WhereAnalytics.reportRecentLocationClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportRecentLocationClicked(
    searchLocationId = searchLocationId,
    locationQuery = state.query,
    recentLocationsCount = state.recentLocations.size,
    userLocation = state.userLocation,
)

internal fun WhereAnalytics.reportSpecifiedLocationClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportSpecifiedLocationClicked(
    searchLocationId = searchLocationId,
    locationQuery = state.query,
    recentLocationsCount = state.recentLocations.size,
    userLocation = state.userLocation,
)

internal fun WhereAnalytics.reportSearchClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportSearchClicked(
    searchLocationId = searchLocationId,
    locationQuery = state.query,
    recentLocationsCount = state.recentLocations.size,
    userLocation = state.userLocation,
)

class WhereProcessor @Inject constructor(
    private val locationRepository: LocationRepository,
    private val recentLocationsRepository: RecentLocationsRepository,
    internal val geocodingRepository: GeocodingRepository,
    private val locationHintRepository: LocationHintRepository,
    internal val analytics: WhereAnalytics,
    private val entryData: WhereEntryDataObject,
    internal val ioDispatcher: CoroutineDispatcher,
) : Processor<WhereState, WhereIntent, WhereResult, WhereSideEffect> {

    /**
     * Each branch collects the intents on its own, so one intent, such as a granted
     * LocationPermissionResult, can feed several branches at once.
     */
    override fun process(
        intents: Flow<WhereIntent>,
        state: StateFlow<WhereState>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = merge(
        recentLocations(intents),
        currentLocation(intents),
        queryChange(intents),
        hints(intents),
        clicks(intents, state),
        hintSelections(intents, state),
    )

    /**
     * A repeated Start cancels the running observation and starts a new one. The new one reports
     * the view as opened again.
     */
    private fun recentLocations(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = intents
        .filterIsInstance<WhereIntent.Start>()
        .transformLatest {
            emitAll(observeRecentLocations())
        }

    /**
     * Both Start and a granted permission restart location observation, and the older observation
     * is cancelled so statuses are not emitted twice. A denied result restarts nothing.
     */
    private fun currentLocation(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = merge<WhereIntent>(
        intents.filterIsInstance<WhereIntent.Start>(),
        intents
            .filterIsInstance<WhereIntent.LocationPermissionResult>()
            .filter { it.granted },
    ).transformLatest {
        emitAll(observeCurrentLocation())
    }

    private fun queryChange(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = intents
        .filterIsInstance<WhereIntent.QueryChange>()
        .map { result(WhereResult.QueryChanged(it.query)) }

    /**
     * Queries are trimmed, and identical consecutive queries are dropped before the debounce, so
     * the same text does not reload. A query is loaded only after it stays unchanged for
     * HINTS_DEBOUNCE, and a newer query cancels the load in flight. An empty query clears the
     * results instead of loading.
     */
    @OptIn(FlowPreview::class)
    private fun hints(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = intents
        .filterIsInstance<WhereIntent.QueryChange>()
        .map { it.query.trim() }
        .distinctUntilChanged()
        .debounce(HINTS_DEBOUNCE)
        .transformLatest { query ->
            emitAll(if (query.isEmpty()) flowOf(result(WhereResult.QueryCleared)) else loadHints(query))
        }

    /**
     * Every click reports analytics with the state current at click time before its output goes
     * out. Cancel only reports; the search field clears itself.
     */
    private fun clicks(
        intents: Flow<WhereIntent>,
        state: StateFlow<WhereState>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = merge(
        intents.backClicks()
            .transform {
                analytics.reportBackClicked(state.value)
                emit(sideEffect(WhereSideEffect.NavigateBack))
            },
        intents.cancelClicks()
            .transform<WhereIntent.CancelClick, Output<WhereIntent, WhereResult, WhereSideEffect>> {
                analytics.reportCancelClicked(state.value)
            },
        intents.enableLocationClicks()
            .transform {
                analytics.reportEnableLocationClicked(state.value)
                emit(sideEffect(WhereSideEffect.RequestLocationPermission))
            },
        // Only denied results get here: every one shows the permission rationale.
        intents.filterIsInstance<WhereIntent.LocationPermissionResult>()
            .granted()
            .map { sideEffect(WhereSideEffect.ShowPermissionRationale) },
        // The location is read from state when the click arrives, so a click made before it is
        // available is dropped.
        intents.filterIsInstance<WhereIntent.CurrentLocationClick>()
            .mapNotNull { state.value.currentLocation as? CurrentLocation.Available }
            .transform { location ->
                analytics.reportCurrentLocationClicked(state.value)
                emit(
                    sideEffect(
                        WhereSideEffect.FinishWithResult(
                            WhereExitDataObject(SearchLocation.Gps(location.coordinates, location.label)),
                        ),
                    ),
                )
            },
    )

    /**
     * The state handed to resolveHint is the one current when the selection arrives. A search
     * action picks the first hint shown and is dropped while there are none.
     */
    private fun hintSelections(
        intents: Flow<WhereIntent>,
        state: StateFlow<WhereState>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = merge(
        intents
            .filterIsInstance<WhereIntent.HintClick>()
            .map { it.hint to CustomerSearchQueryEventAction.SPECIFIED_LOCATION_CLICKED },
        intents
            .filterIsInstance<WhereIntent.RecentLocationClick>()
            .map { it.hint to CustomerSearchQueryEventAction.RECENT_LOCATION_CLICKED },
        intents
            .filterIsInstance<WhereIntent.SearchActionClick>()
            .mapNotNull { state.value.hints.firstOrNull() }
            .map { it to CustomerSearchQueryEventAction.SEARCH_CLICKED },
    )
        // Further selections are ignored while a hint is being resolved.
        .flatMapFirst { (hint, action) ->
            resolveHint(
                hint = hint,
                action = action,
                state = state.value,
            )
        }

    /**
     * The flag is local to each call, so every new subscription reports the view as opened once
     * more.
     */
    private fun observeRecentLocations(): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> {
        // The view is reported as opened only for the first emitted list.
        var isViewOpenedReported = false
        return recentLocationsRepository.locations
            .onEach {
                if (!isViewOpenedReported) {
                    isViewOpenedReported = true
                    analytics.reportViewOpened(recentLocationsCount = it.size)
                }
            }
            .map { result(WhereResult.RecentLocationsChanged(it)) }
    }

    private fun observeCurrentLocation(): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> =
        locationRepository.observeLocationStatus().transformLatest { status ->
            handleLocationStatus(status, this@WhereProcessor)
        }

    /**
     * A failure from getHints becomes a HintsFailed result and an error toast, so the hints branch
     * and the merged output keep running for later queries.
     */
    private fun loadHints(
        query: String,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = flow<Output<WhereIntent, WhereResult, WhereSideEffect>> {
        emit(result(WhereResult.HintsRequested))
        // This call and the catch below run on ioDispatcher, since both are upstream of flowOn.
        val hints = locationHintRepository.getHints(query, entryData.location?.coordinates)
        // An empty list is sent to analytics and shown as HintsEmpty rather than as an empty
        // HintsLoaded.
        if (hints.isEmpty()) {
            analytics.reportNoHintsFound(query, 0, null)
            emit(result(WhereResult.HintsEmpty))
        } else {
            emit(result(WhereResult.HintsLoaded(hints)))
        }
    }
        .catch { handleLoadHintsError(it) }
        .flowOn(ioDispatcher)

    /**
     * There is no flowOn here, so resolution runs on the collector's dispatcher.
     */
    private fun resolveHint(
        hint: LocationHint,
        action: CustomerSearchQueryEventAction,
        state: WhereState,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = flow<Output<WhereIntent, WhereResult, WhereSideEffect>> {
        emit(result(WhereResult.HintResolutionStarted))
        // If this throws, the hint is not added to recents, no click event is sent and the screen
        // does not finish. Only the failure and its toast are emitted.
        val location = locationHintRepository.resolveHint(hint)
        // Recents are updated only after the hint resolved, and before the result is returned.
        recentLocationsRepository.add(hint)
        reportClickAction(action, location, state)
        emit(result(WhereResult.HintResolutionFinished))
        emit(
            sideEffect(
                WhereSideEffect.FinishWithResult(
                    WhereExitDataObject(
                        location = location.toSearchLocationManual(),
                    ),
                ),
            ),
        )
    }
        .catch { handleHintResolutionError(it) }

    private fun reportClickAction(
        action: CustomerSearchQueryEventAction,
        location: Location,
        state: WhereState,
    ) {
        // Actions other than the three listed send no click event.
        when (action) {
            CustomerSearchQueryEventAction.RECENT_LOCATION_CLICKED -> {
                analytics.reportRecentLocationClicked(location.locationId, state)
            }

            CustomerSearchQueryEventAction.SPECIFIED_LOCATION_CLICKED -> {
                analytics.reportSpecifiedLocationClicked(location.locationId, state)
            }

            CustomerSearchQueryEventAction.SEARCH_CLICKED -> {
                analytics.reportSearchClicked(location.locationId, state)
            }

            else -> Unit
        }
    }

    private companion object {
        /**
         * Quiet period after the last query change before hints are loaded.
         */
        val HINTS_DEBOUNCE = 500.milliseconds
    }

}
