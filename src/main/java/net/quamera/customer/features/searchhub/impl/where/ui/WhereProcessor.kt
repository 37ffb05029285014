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
 * Each helper forwards the same three state fields. historyCount is the number of recent
 * locations, so it is 0 when the list is empty.
 */
internal fun WhereAnalytics.reportBackClicked(state: WhereState) = reportBackClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportCancelClicked(state: WhereState) = reportCancelClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportEnableLocationClicked(state: WhereState) = reportEnableLocationClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportCurrentLocationClicked(state: WhereState) = reportCurrentLocationClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

/**
 * A null searchLocationId is passed through unchanged as locationId.
 */
internal fun WhereAnalytics.reportRecentLocationClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportRecentLocationClicked(
    locationId = searchLocationId,
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportSpecifiedLocationClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportSpecifiedLocationClicked(
    locationId = searchLocationId,
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportSearchClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportSearchClicked(
    locationId = searchLocationId,
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

class WhereProcessor @Inject constructor(
    private val locationRepository: LocationRepository,
    private val recentLocationsRepository: RecentLocationsRepository,
    private val geocodingRepository: GeocodingRepository,
    private val locationHintRepository: LocationHintRepository,
    private val analytics: WhereAnalytics,
    private val entryData: WhereEntryDataObject,
    private val ioDispatcher: CoroutineDispatcher,
) : Processor<WhereIntent, WhereResult, WhereSideEffect, WhereState> {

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
     * A repeated Initialize cancels the running observation and starts a new one. The new one
     * reports the start of the search again.
     */
    private fun recentLocations(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = intents
        .filterIsInstance<WhereIntent.Initialize>()
        .transformLatest {
            emitAll(observeRecentLocations())
        }

    /**
     * Both Initialize and a granted permission restart location observation, and the older
     * observation is cancelled so statuses are not emitted twice. A denied result restarts
     * nothing.
     */
    private fun currentLocation(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = merge<WhereIntent>(
        intents.filterIsInstance<WhereIntent.Initialize>(),
        intents
            .filterIsInstance<WhereIntent.LocationPermissionResult>()
            .filter { it.isGranted },
    ).transformLatest {
        emitAll(observeCurrentLocation())
    }

    private fun queryChange(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = intents
        .filterIsInstance<WhereIntent.QueryChanged>()
        .map { WhereResult.QueryChanged(it.query).result() }

    /**
     * Identical consecutive queries are dropped before the debounce, so the same text does not
     * reload. A query is loaded only after it stays unchanged for HINTS_DEBOUNCE, and a newer
     * query cancels the load in flight. For example, "kr" then "kra" 200 ms apart loads only
     * "kra".
     */
    @OptIn(FlowPreview::class)
    private fun hints(
        intents: Flow<WhereIntent>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = intents
        .filterIsInstance<WhereIntent.HintsRequested>()
        .map { it.query }
        .distinctUntilChanged()
        .debounce(HINTS_DEBOUNCE)
        .transformLatest { query ->
            emitAll(loadHints(query))
        }


    /**
     * SearchClicked is dropped while no location is selected. CancelClicked finishes with the
     * selection as it stands, which may be null.
     */
    private fun clicks(
        intents: Flow<WhereIntent>,
        state: StateFlow<WhereState>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = merge(
        intents
            .filterIsInstance<WhereIntent.AddCurrentLocationClicked>()
            .transform {
                analytics.reportUseCurrentLocationClicked(selectedLocation = state.value.selectedLocation)
                emit(WhereSideEffect.RequestLocationPermission.sideEffect())
            },
        intents
            .filterIsInstance<WhereIntent.CancelClicked>()
            .transform {
                analytics.reportNoCurrentLocationSelected(selectedLocation = state.value.selectedLocation)
                emit(WhereSideEffect.FinishWithResult(WhereExitDataObject(state.value.selectedLocation)).sideEffect())
            },
        intents
            .filterIsInstance<WhereIntent.SettingsClicked>()
            .transform {
                analytics.reportSettingsClicked(selectedLocation = state.value.selectedLocation)
                emit(WhereSideEffect.OpenLocationSettings.sideEffect())
            },
        intents
            .filterIsInstance<WhereIntent.LocationPermissionResult>()
            .filter { it.isGranted }
            .map { WhereResult.CurrentLocationRequested.result() },
        intents
            .filterIsInstance<WhereIntent.SearchClicked>()
            .mapNotNull { state.value.selectedLocation }
            .transform { selectedLocation ->
                analytics.reportSearchWithSelectedLocation(selectedLocation = selectedLocation, state = state.value)
                emit(WhereSideEffect.FinishWithResult(WhereExitDataObject(selectedLocation)).sideEffect())
            },
    )

    /**
     * The state handed to resolveHint is the one current when the selection arrives. A
     * recent-location click whose location is no longer in the state's list is dropped.
     */
    private fun hintSelections(
        intents: Flow<WhereIntent>,
        state: StateFlow<WhereState>,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = merge(
        intents
            .filterIsInstance<WhereIntent.HintClicked>()
            .map { it.item.hint to CustomerSearchQueryEventAction.SPECIFIED_LOCATION_CLICKED },
        intents
            .filterIsInstance<WhereIntent.CurrentLocationClicked>()
            .map { it.location.toHint() to CustomerSearchQueryEventAction.SEARCH_CLICKED },
        intents
            .filterIsInstance<WhereIntent.RecentLocationClicked>()
            .mapNotNull { intent ->
                state.value.recentLocations.firstOrNull { it.location == intent.location }?.hint
            }
            .map { it to CustomerSearchQueryEventAction.RECENT_LOCATION_CLICKED },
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
     * The flag is local to each call, so every new subscription reports the start of the search
     * once more.
     */
    private fun observeRecentLocations(): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> {
        // The start of the search is reported only for the first emitted list.
        var isStartSearchReported = false
        return recentLocationsRepository.locations
            .onEach {
                if (!isStartSearchReported) {
                    isStartSearchReported = true
                    analytics.reportStartSearch(recentLocations = it)
                }
            }
            .map { WhereResult.RecentLocationsUpdated(it).result() }
    }

    private fun observeCurrentLocation() = locationRepository.observeLocationStatus().transformLatest {
        when (it) {
            LocationStatus.PermissionRequired -> {
                emit(WhereResult.CurrentLocationError(WhereSecondaryState.PermissionRequired).result())
            }

            LocationStatus.PermissionDenied -> {
                emit(WhereResult.CurrentLocationError(WhereSecondaryState.PermissionDenied).result())
            }

            LocationStatus.DisabledNoLastKnown -> {
                emit(WhereResult.CurrentLocationError(WhereSecondaryState.DisabledNoLastKnown).result())
            }

            // A last-known fix is marked isActual = false. Available leaves isActual at its
            // default.
            LocationStatus.FetchingLastKnown -> {
                emit(
                    WhereResult.CurrentLocationFetched(
                        location = SearchLocation.CurrentLocation,
                        isActual = false,
                    ).result(),
                )
            }

            is LocationStatus.Available -> {
                emit(
                    WhereResult.CurrentLocationFetched(
                        location = SearchLocation.CurrentLocation,
                    ).result(),
                )
            }

            // A fresh fetch in progress is shown as a pending request rather than an error.
            LocationStatus.FetchingActual -> {
                emit(WhereResult.CurrentLocationRequested.result())
            }
        }
    }

    /**
     * A failure from getHints becomes a HintResolutionError result, so the hints branch and the
     * merged output keep running for later queries.
     */
    private fun loadHints(
        query: String,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = flow {
        emit(WhereResult.HintsRequested.result())
        // This call and the catch below run on ioDispatcher, since both are upstream of flowOn.
        val hints = locationHintRepository.getHints(query, entryData.location?.coordinates)
        // An empty list is sent to analytics and shown as HintsEmpty rather than as an empty
        // HintsLoaded.
        if (hints.isEmpty()) {
            analytics.reportNoHintsFound(query, 0, null)
            emit(WhereResult.HintsEmpty.result())
        } else {
            emit(WhereResult.HintsLoaded(hints).result())
        }
    }
        .catch { emit(WhereResult.HintResolutionError(it).result()) }
        .flowOn(ioDispatcher)

    /**
     * There is no flowOn here, so resolution runs on the collector's dispatcher.
     */
    private fun resolveHint(
        hint: LocationHint,
        action: CustomerSearchQueryEventAction,
        state: WhereState,
    ): Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> = flow {
        emit(WhereResult.HintResolutionStarted.result())
        // If this throws, the hint is not added to recents, no click event is sent and the screen
        // does not finish. Only a HintResolutionError is emitted.
        val location = locationHintRepository.resolveHint(hint)
        // Recents are updated only after the hint resolved, and before the result is returned.
        recentLocationsRepository.add(hint)
        reportClickAction(action, location, state)
        emit(WhereResult.HintResolutionFinished.result())
        emit(
            WhereSideEffect.FinishWithResult(
                WhereExitDataObject(
                    searchLocation = location.toSearchLocationManual(),
                ),
            ).sideEffect(),
        )
    }
        .catch { emit(WhereResult.HintResolutionError(it).result()) }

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
