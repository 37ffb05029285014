/*
 * Turns the search hub screen's user intents into state results and one-off side effects such as
 * navigation and finishing. process merges independent pipelines, each filtering one intent type
 * from the shared intent flow and reading the current SearchHubState through state.value when it
 * builds its outputs. Opening the screen starts the recent searches stream, a one-shot popular
 * services load and a location observation that reverse geocodes device coordinates and picks the
 * location to show: a manual selection first, then GPS, then the last saved search location, else
 * none. Results coming back from the what and where screens update the selection, and a manual
 * where choice is saved for that later fallback. Clicks also report analytics events with the
 * state at that moment.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import androidx.compose.ui.text.AnnotatedString
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import net.quamera.customer.basic.R
import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.features.geocoding.api.GeocodingRepository
import net.quamera.customer.features.geocoding.api.model.GeocodedLocation
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubExitDataObject
import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.customer.features.searchhub.api.search.domain.RecentSearchesRepository
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.features.searchhub.impl.hub.analytics.SearchHubAnalytics
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.toSearchSuggestion
import net.quamera.customer.features.searchhub.impl.what.ui.model.toPopularServiceParams
import net.quamera.customer.features.searchhub.impl.what.ui.model.toRecentSearchItems
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.LocationStatus
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.resources.text.textResource

/**
 * Every pipeline shares the injected entryData, whose categoryId and search context stay fixed for
 * the screen and are forwarded to the what screen, business details and the popular services
 * request.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchHubProcessor @Inject constructor(
    private val entryData: SearchHubEntryDataObject,
    private val searchRepository: SearchRepository,
    private val recentSearchesRepository: RecentSearchesRepository,
    private val locationRepository: LocationRepository,
    private val geocodingRepository: GeocodingRepository,
    private val getGender: GetGenderUseCase,
    private val analytics: SearchHubAnalytics,
    private val exceptionLogger: ExceptionLogger,
) : Processor<SearchHubState, SearchHubIntent, SearchHubResult, SearchHubSideEffect> {

    private companion object {
        /**
         * Passed as the limit of getPopularServices in requestPopularServices.
         */
        const val POPULAR_SERVICES_COUNT = 8
    }

    /**
     * The pipelines run concurrently under merge, so outputs of different intent types have no set
     * order between them; order holds only inside one pipeline, such as the emits in
     * emitLocationStatus. ScreenOpen is consumed by both screenOpen and observeLocation.
     */
    override fun process(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = merge(
        screenOpen(intents, state),
        observeLocation(intents, state),
        backClick(intents, state),
        whatClick(intents, state),
        whereClick(intents, state),
        handleWhatResult(intents),
        handleWhereResult(intents),
        clearWhatClick(intents, state),
        clearWhereClick(intents, state),
        searchClick(intents, state),
        recentSearchClick(intents, state),
        popularServiceClick(intents, state),
    )

    // region Back click
    private fun backClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.BackClick>()
        .flatMapFirst {
            // Only the dismiss side effect is emitted, no result; the cancel analytics below run
            // for each emitted output, reading the state at that moment.
            flowOf(sideEffect(SearchHubSideEffect.FinishDismissed))
        }
        .onEach { analytics.reportCancelClicked(state.value) }
    // end region

    // region What click
    private fun whatClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.WhatClick>()
        .flatMapFirst {
            // The selected location and the search context go along; an empty what text is passed
            // on as no query.
            flowOf(
                sideEffect(
                    SearchHubSideEffect.NavigateToWhat(
                        WhatEntryDataObject(
                            categoryId = entryData.categoryId,
                            location = state.value.selectedLocation,
                            search = state.value.toSearchQueryContext(entryData).copy(
                                query = state.value.whatText.ifEmpty { null },
                            ),
                        ),
                    ),
                ),
            )
        }
        .onEach { analytics.reportGenericQueryClicked(state.value) }
    // end region

    // region Where click
    private fun whereClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.WhereClick>()
        .flatMapFirst {
            // Unlike whatClick, the search context is passed exactly as built, without replacing
            // its query with the what text.
            flowOf(
                sideEffect(
                    SearchHubSideEffect.NavigateToWhere(
                        WhereEntryDataObject(
                            state.value.selectedLocation,
                            state.value.toSearchQueryContext(entryData),
                        ),
                    ),
                ),
            )
        }
        .onEach { analytics.reportChooseLocationClicked(state.value) }
    // end region

    // region Handle where result
    private fun handleWhereResult(
        intents: Flow<SearchHubIntent>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.HandleWhereResult>()
        .flatMapLatest {
            // With flatMapLatest, a newer HandleWhereResult cancels this block if it is still
            // running, so only the latest where choice finishes emitting.
            flow {
                val location = it.exitData.location
                // Only manual picks are stored; this saved location is what
                // emitFallbackLocationUpdates later reads when neither a manual nor a GPS location
                // applies.
                if (location is SearchLocation.Manual) {
                    searchRepository.saveLastSearchLocation(location)
                }
                // GPS results go out before the shared location update below.
                if (location is SearchLocation.Gps) {
                    emit(result(SearchHubResult.CurrentGpsLocationUpdated(location)))
                }
                // Every where result ends in one LocationUpdated: a manual pick shows its label or
                // name, a GPS pick with coordinates shows the near-me text, and a GPS pick without
                // coordinates clears the location.
                emit(locationUpdatedResult(location))
            }
        }

    /**
     * Last step of the location choice in emitLocationStatus: the saved last manual search
     * location if there is one, otherwise a cleared location with empty text.
     */
    private suspend fun FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>.emitFallbackLocationUpdates() {
        val lastSearchLocation = searchRepository.getLastSearchLocation()
        if (lastSearchLocation != null) {
            emit(fallbackLocationUpdated(lastSearchLocation))
        } else {
            emit(emptyLocationUpdated())
        }
    }
    // end region

    // region Handle what result
    private fun handleWhatResult(
        intents: Flow<SearchHubIntent>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.HandleWhatResult>()
        .map {
            // Uses map rather than a flatMap variant, so each what result becomes exactly one
            // WhatUpdated, in arrival order, carrying both the selection and the text for the
            // field.
            val selection = it.exitData.result
            // No else branch, so a new WhatSelection subtype needs its text here.
            val text = when (selection) {
                is WhatSelection.Query -> selection.text
                is WhatSelection.Treatment -> selection.name
            }
            result(SearchHubResult.WhatUpdated(selection, text))
        }
    // end region

    // region Clear what click
    private fun clearWhatClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.ClearWhatClick>()
        .flatMapFirst {
            // The WhatUpdated carries a null selection and an empty text instead of a chosen item.
            flowOf(result(SearchHubResult.WhatUpdated(null, "")))
        }
        .onEach { analytics.reportClearGenericQueryClicked(state.value) }
    // end region

    // region Clear where click
    private fun clearWhereClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.ClearWhereClick>()
        .flatMapFirst {
            flow {
                emit(clearWhereResult(state.value))
            }
        }
        .onEach { analytics.reportClearLocationClicked(state.value) }

    /**
     * Clearing the where field falls back to the device position rather than to nothing: if a
     * current GPS location with coordinates is known, it becomes the selection again with the
     * near-me text and its geocoded label. With currentGpsLocation null or its coordinates null,
     * the result is emptyLocationUpdated. Unlike emitLocationStatus, the saved last search
     * location is not used here.
     */
    private fun clearWhereResult(state: SearchHubState): Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect> {
        val currentGpsLocation = state.currentGpsLocation

        val coordinates = currentGpsLocation?.coordinates

        return if (coordinates != null) {
            gpsLocationUpdatedResult(coordinates, currentGpsLocation?.label)
        } else {
            emptyLocationUpdated()
        }
    }
    // end region

    // region Search click
    private fun searchClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.SearchClick>()
        .flatMapFirst {
            // The exit data holds the current what selection and location as they stand; either
            // may be null.
            flowOf(
                sideEffect(
                    SearchHubSideEffect.FinishWithResult(
                        SearchHubExitDataObject(
                            what = state.value.selectedWhat,
                            location = state.value.selectedLocation,
                        ),
                    ),
                ),
            )
        }
        .onEach { analytics.reportSearchClicked(state.value) }
    // end region

    // region Recent search click
    private fun recentSearchClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.RecentSearchClick>()
        .flatMapFirst {
            // Recent items may be business types or treatments, so both branches of
            // handleSuggestionClick can run from here.
            handleSuggestionClick(
                item = it.item,
                action = CustomerSearchQueryEventAction.RECENT_SEARCH_CLICKED,
                state = state,
            )
        }
    // end region

    // region Popular service click
    private fun popularServiceClick(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.PopularServiceClick>()
        .flatMapFirst {
            // Popular services are always turned into a Treatment item, so this path only updates
            // the what field and never navigates to business details.
            handleSuggestionClick(
                item = popularServiceItem(it.item),
                action = CustomerSearchQueryEventAction.TREATMENT_PILL_CLICKED,
                state = state,
            )
        }

    /**
     * Wraps the plain name in an AnnotatedString with no styling, so title.text in
     * handleSuggestionClick gives the name back unchanged for both the selection and the field
     * text.
     */
    private fun popularServiceItem(item: PopularServiceParams) = SuggestionItemParams.Treatment(
        item.id,
        AnnotatedString(item.name),
    )
    // end region

    private fun handleSuggestionClick(
        item: SuggestionItemParams,
        action: CustomerSearchQueryEventAction,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = flow {
        // The item is added to recent searches before anything is emitted or reported, for both
        // item types and both actions.
        recentSearchesRepository.add(item.toSearchSuggestion())

        when (item) {
            is SuggestionItemParams.BusinessType -> {
                // With the callers shown, business items only come from recent searches, so this
                // check holds whenever this branch runs.
                if (action == CustomerSearchQueryEventAction.RECENT_SEARCH_CLICKED) {
                    analytics.reportRecentSearchClicked(state.value, item.id)
                }

                // Navigates without emitting a result, so the what field and selection stay as
                // they were; date range and time of day come from the entry search context, not
                // from anything chosen on this screen.
                emit(
                    sideEffect(
                        SearchHubSideEffect.NavigateToBusinessDetails(
                            businessId = item.id,
                            categoryId = entryData.categoryId,
                            dateRange = entryData.search.dateRange,
                            timeOfDay = entryData.search.timeOfDay,
                        )
                    ),
                )
            }

            is SuggestionItemParams.Treatment -> {
                // The treatment's id and title become the selection, and the same title becomes
                // the field text.
                emit(
                    result(
                        SearchHubResult.WhatUpdated(
                            WhatSelection.Treatment(id = item.id, name = item.title.text),
                            item.title.text,
                        )
                    )
                )

                // These reports come after the result is emitted, and exactly one of the two
                // events fires because the two actions exclude each other.
                if (action == CustomerSearchQueryEventAction.RECENT_SEARCH_CLICKED) {
                    analytics.reportRecentSearchClicked(state.value, treatmentId = item.id)
                }

                if (action == CustomerSearchQueryEventAction.TREATMENT_PILL_CLICKED) {
                    analytics.reportTreatmentPillClicked(state.value, item.id)
                }
            }
        }
    }

    // region Observe location
    private fun observeLocation(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = merge(
        intents.filterIsInstance<SearchHubIntent.ScreenOpen>(),
        intents.filterIsInstance<SearchHubIntent.RefreshLocation>(),
    ).flatMapLatest {
        // Each trigger restarts the observation, and each new status replaces the handling of the
        // previous one.
        locationRepository.observeLocationStatus().flatMapLatest { status ->
            flow { emitLocationStatus(status, state) }
        }
    }

    /**
     * Emits three outputs in order for each location status: the raw user coordinates, the current
     * GPS location, then the location to show. Reverse geocoding runs between the first and
     * second, so the raw coordinates go out before the geocoding call returns. If a newer status
     * arrives meanwhile, flatMapLatest in observeLocation cancels this call.
     */
    private suspend fun FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>.emitLocationStatus(
        status: LocationStatus,
        state: StateFlow<SearchHubState>,
    ) {
        // Any status other than Available gives null coordinates, which clears the user location
        // here and the GPS location below.
        val coordinates = (status as? LocationStatus.Available)?.coordinates
        emit(result(SearchHubResult.UserLocationUpdated(coordinates)))
        val fromBackend = getGeocodeLocationOrNull(coordinates)
        // A GPS location needs both coordinates and a geocoded label; without either it is null.
        val currentGpsLocation = if (coordinates != null && fromBackend != null) {
            SearchLocation.Gps(coordinates = coordinates, label = fromBackend.label)
        } else {
            null
        }
        emit(result(SearchHubResult.CurrentGpsLocationUpdated(currentGpsLocation)))
        // A manually selected location takes precedence over the GPS one; without either, fall
        // back.
        val selected = state.value.selectedLocation
        // Example: with a Manual selection, that pick is emitted again whatever the GPS status;
        // with a Gps or null selection and a geocoded position, near-me is shown; with a Gps
        // selection but no available location, the saved last search location or an empty location
        // follows.
        when {
            selected is SearchLocation.Manual -> emit(manualLocationUpdatedResult(selected))
            // coordinates is non-null here because currentGpsLocation is only built when
            // coordinates are non-null.
            currentGpsLocation != null -> emit(gpsLocationUpdatedResult(coordinates!!, currentGpsLocation.label))
            else -> emitFallbackLocationUpdates()
        }
    }

    // Geocoding failures yield null, cancellation is still propagated
    private suspend fun getGeocodeLocationOrNull(coordinates: Coordinates?): GeocodedLocation? {
        // Without coordinates there is nothing to geocode, so no call is made.
        if (coordinates == null) return null

        // ensureActive checks the calling coroutine through the top-level coroutineContext of this
        // suspend function; while it is still active, any failure ends as null and
        // emitLocationStatus then emits no GPS location.
        return runCatching { geocodingRepository.reverseGeocode(coordinates) }
            .onFailure { coroutineContext.ensureActive() }
            .getOrNull()
    }

    /**
     * The label is kept inside the location, but the shown text is always the near-me string,
     * never the label.
     */
    private fun gpsLocationUpdatedResult(coordinates: Coordinates, label: String?) = result(
        SearchHubResult.LocationUpdated(
            location = SearchLocation.Gps(
                coordinates = coordinates,
                label = label,
            ),
            text = textResource(R.string.explore_location_title_near_me),
        ),
    )

    /**
     * The field text comes from the manual location through toWhereTextResource.
     */
    private fun manualLocationUpdatedResult(location: SearchLocation.Manual) = result(
        SearchHubResult.LocationUpdated(
            location = location,
            text = location.toWhereTextResource(),
        ),
    )

    /**
     * Picks a non-empty label, else the location name, else an empty string; an empty label falls
     * through to the location name just as a null one does.
     */
    private fun SearchLocation.Manual.toWhereTextResource(): TextResource = textResource(label?.takeIf { it.isNotEmpty() } ?: locationName.orEmpty())

    private fun locationUpdatedResult(location: SearchLocation) = when (location) {
        is SearchLocation.Manual -> manualLocationUpdatedResult(location)
        is SearchLocation.Gps -> when (val coordinates = location.coordinates) {
            // A GPS selection without coordinates cannot show near-me, so the location is cleared
            // instead.
            null -> emptyLocationUpdated()
            else -> gpsLocationUpdatedResult(coordinates, location.label)
        }
    }

    /**
     * Builds the same LocationUpdated as a manual selection, here for the saved last search
     * location.
     */
    private fun fallbackLocationUpdated(location: SearchLocation.Manual) = result(
        SearchHubResult.LocationUpdated(
            location = location,
            text = location.toWhereTextResource(),
        ),
    )

    /**
     * Null location with empty text; used when no manual, GPS or saved location applies, and when
     * clearing or a GPS selection lacks coordinates.
     */
    private fun emptyLocationUpdated() = result(SearchHubResult.LocationUpdated(location = null, text = emptyTextResource()))
    // end region

    // region Screen open
    private fun screenOpen(
        intents: Flow<SearchHubIntent>,
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = intents
        .filterIsInstance<SearchHubIntent.ScreenOpen>()
        .flatMapLatest {
            // Both loads restart on each ScreenOpen through flatMapLatest: the recent searches
            // subscription keeps emitting, while popular services are requested once per open.
            merge(
                observeRecentSearches(state),
                loadPopularServices(),
            )
        }

    private fun observeRecentSearches(
        state: StateFlow<SearchHubState>,
    ): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> {
        // This flag belongs to one subscription, so the view-opened event fires once per
        // ScreenOpen, on the first list.
        var viewOpenedReported = false

        return recentSearchesRepository.getSearches()
            .onEach { suggestions ->
                if (!viewOpenedReported) {
                    // The flag is set before the report, so a failing report is never retried.
                    viewOpenedReported = true
                    // Only the reported copy gets these items; the state itself is left unchanged.
                    analytics.reportViewOpened(
                        state.value.copy(recentSearches = suggestions.toRecentSearchItems()),
                    )
                }
            }
            .map {
                // Each emitted list becomes a RecentSearchesUpdated, including the first one,
                // which was also reported.
                result(SearchHubResult.RecentSearchesUpdated(it.toRecentSearchItems()))
            }
    }

    /**
     * Any exception while reading the gender, requesting or mapping the services is logged and
     * replaced by an empty list, so the screen still gets a PopularServicesUpdated.
     */
    private fun loadPopularServices(): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = flow {
        val services = requestPopularServices()
        emit(result(SearchHubResult.PopularServicesUpdated(services.toPopularServiceParams())))
    }
        .catch {
            exceptionLogger.reportException(it)
            emit(result(SearchHubResult.PopularServicesUpdated(emptyList())))
        }

    private suspend fun requestPopularServices(): List<Treatment> {
        // Only the first gender value is taken, so a later change does not reload popular services
        // during this open.
        val gender = getGender().first()

        return searchRepository.getPopularServices(
            limit = POPULAR_SERVICES_COUNT,
            gender = gender,
            categoryId = entryData.categoryId,
        )
    }
    // end region
}
