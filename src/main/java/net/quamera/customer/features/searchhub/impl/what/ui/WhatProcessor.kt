/*
 * Maps each kind of screen intent to its own flow and merges them, so query edits, suggestion
 * loads, clicks and screen-open setup run side by side. Screen open starts the location and
 * recent-search observers and a popular-services load. The location status it writes into state is
 * what suggestion loads wait on. Typed queries are debounced, and each newer one cancels the
 * typed-query load still running. A treatment, popular-service or plain-query pick finishes the
 * screen with a selection, and a business pick opens its details. Every pick except the plain
 * query is first saved as a recent search.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withTimeoutOrNull
import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.domain.RecentSearchesRepository
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.search.model.BListing
import net.quamera.customer.features.searchhub.api.search.model.Business
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.searchLocationId
import net.quamera.customer.features.searchhub.api.search.model.userLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.customer.features.searchhub.api.what.navigation.WhatExitDataObject
import net.quamera.customer.features.searchhub.impl.search.ui.model.toSearchSuggestion
import net.quamera.customer.features.searchhub.impl.what.analytics.WhatAnalytics
import net.quamera.customer.features.searchhub.impl.what.ui.model.toPopularServiceParams
import net.quamera.customer.features.searchhub.impl.what.ui.model.toRecentSearchItems
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.features.searchhub.impl.what.ui.model.toSuggestions
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.LocationStatus

/**
 * Turns WhatIntent values into WhatResult flows for WhatReducer, and into side effects for the
 * screen.
 */
class WhatProcessor @Inject constructor(
    private val entryData: WhatEntryDataObject,
    private val searchRepository: SearchRepository,
    private val getGender: GetGenderUseCase,
    private val recentSearchesRepository: RecentSearchesRepository,
    private val locationRepository: LocationRepository,
    private val whatAnalytics: WhatAnalytics,
) : Processor<WhatState, WhatIntent, WhatResult, WhatSideEffect> {

    /**
     * Each sub-flow filters the shared intents stream for its own types, so one intent can feed
     * two sub-flows: a QueryChange reaches both queryChange and suggestions. The merged flow
     * collects all seven at once, so their emissions interleave in arrival order.
     */
    override fun process(
        intents: Flow<WhatIntent>,
        state: StateFlow<WhatState>,
    ) = merge(
        screenOpen(intents, state),
        queryChange(intents),
        suggestions(intents, state),
        simpleClicks(intents, state),
        suggestionClick(intents, state),
        recentSearchClick(intents, state),
        popularServiceClick(intents, state),
    )

    /**
     * Emits a QueryChanged for every keystroke with no debounce, so the state's query follows the
     * text field at once while suggestion loading lags behind.
     */
    private fun queryChange(intents: Flow<WhatIntent>) =
        intents
            .filterIsInstance<WhatIntent.QueryChange>()
            .map { intent -> result(WhatResult.QueryChanged(intent.query)) }

    /**
     * distinctUntilChanged drops repeats before the 300 ms debounce, so typing "ha" then "hai"
     * within 300 ms requests only "hai". flatMapLatest cancels a load from this pipeline that is
     * still running when a newer query passes the debounce, so results for a superseded query are
     * dropped.
     */
    private fun suggestions(intents: Flow<WhatIntent>, stateFlow: StateFlow<WhatState>) =
        intents
            .filterIsInstance<WhatIntent.QueryChange>()
            .map { intent -> intent.query }
            .distinctUntilChanged()
            .debounce(SUGGESTIONS_DEBOUNCE)
            .flatMapLatest { query ->
                if (query.isEmpty()) {
                    // An empty query starts no load but still cancels any load in flight for the
                    // previous query. The reducer has already cleared the loading flag when it
                    // handled the QueryChanged for that blank text.
                    emptyFlow<Output<WhatIntent, WhatResult, WhatSideEffect>>()
                } else {
                    loadSuggestions(query, stateFlow)
                }
            }

    /**
     * Handles the three intents that need no network work; each reports analytics with the current
     * state before any emission.
     */
    private fun simpleClicks(intents: Flow<WhatIntent>, stateFlow: StateFlow<WhatState>) = merge(
        intents.filterIsInstance<WhatIntent.SearchActionClick>()
            .transform { intent ->
                // The click carries the query, so the analytics event and the returned selection
                // see the same text.
                whatAnalytics.reportSearchClicked(searchContext(stateFlow.value, intent.query))
                // A typed query finishes the screen as a plain Query selection; unlike the
                // suggestion paths, it is not added to recent searches.
                emit(finishWith(WhatSelection.Query(intent.query)))
            },
        intents.filterIsInstance<WhatIntent.CancelClick>()
            .transform<WhatIntent.CancelClick, Output<WhatIntent, WhatResult, WhatSideEffect>> {
                // Analytics only: cancel emits no result or side effect.
                whatAnalytics.reportCancelClicked(searchContext(stateFlow.value))
            },
        intents.filterIsInstance<WhatIntent.BackClick>()
            .transform {
                whatAnalytics.reportBackClicked(searchContext(stateFlow.value))
                // Back reports analytics, then asks the screen to navigate back without any
                // selection.
                emit(sideEffect(WhatSideEffect.NavigateBack))
            },
    )

    /**
     * Converts the clicked item to its domain suggestion, reports a treatment or business hint
     * click, then hands it to selectSuggestion. Business and BListing share the business event.
     * All of this runs inside flatMapFirst's lambda, so analytics fire only for clicks that
     * flatMapFirst passes to it.
     */
    private fun suggestionClick(intents: Flow<WhatIntent>, stateFlow: StateFlow<WhatState>) =
        intents
            .filterIsInstance<WhatIntent.SuggestionClick>()
            .flatMapFirst { intent ->
                val searchSuggestion = intent.item.toSearchSuggestion()
                // The context is read from state at click time, so it carries the query and
                // recent-search count shown at that moment.
                val searchContext = searchContext(stateFlow.value)
                when (searchSuggestion) {
                    is Treatment -> whatAnalytics.reportTreatmentHintClicked(
                        searchContext,
                        searchSuggestion.id,
                    )

                    is Business, is BListing -> whatAnalytics.reportBusinessHintClicked(
                        searchContext,
                        searchSuggestion.id,
                    )
                }
                selectSuggestion(searchSuggestion)
            }

    /**
     * Follows the same path as suggestionClick, but the click is reported as a recent-search
     * event, with the id passed as treatmentId or businessId depending on the type.
     */
    private fun recentSearchClick(intents: Flow<WhatIntent>, stateFlow: StateFlow<WhatState>) =
        intents
            .filterIsInstance<WhatIntent.RecentSearchClick>()
            .flatMapFirst { intent ->
                val searchSuggestion = intent.item.toSearchSuggestion()
                val searchContext = searchContext(stateFlow.value)
                when (searchSuggestion) {
                    is Treatment -> whatAnalytics.reportRecentSearchClicked(
                        searchContext,
                        treatmentId = searchSuggestion.id,
                    )

                    is Business, is BListing -> whatAnalytics.reportRecentSearchClicked(
                        searchContext,
                        businessId = searchSuggestion.id,
                    )
                }
                selectSuggestion(searchSuggestion)
            }

    private fun popularServiceClick(intents: Flow<WhatIntent>, stateFlow: StateFlow<WhatState>) =
        intents
            .filterIsInstance<WhatIntent.PopularServiceClick>()
            .flatMapFirst { intent ->
                val searchContext = searchContext(stateFlow.value)
                whatAnalytics.reportTreatmentPillClicked(searchContext, intent.item.id)
                // A pill carries only an id and a name, so a Treatment is built from them. The
                // pick then takes the treatment route: it is stored as a recent search and
                // returned as a Treatment selection.
                val treatment = Treatment(id = intent.item.id, name = intent.item.name)
                selectSuggestion(treatment)
            }

    /**
     * Stores the pick in recent searches before emitting, so the add has completed before the
     * screen finishes or navigates. Treatments end the screen with their id and name; Business and
     * BListing emit openBusinessDetails instead.
     */
    private fun selectSuggestion(
        item: SearchSuggestion,
    ) = flow {
        recentSearchesRepository.add(item)
        val output: Output<WhatIntent, WhatResult, WhatSideEffect> = when (item) {
            is Treatment -> finishWith(
                WhatSelection.Treatment(
                    id = item.id,
                    name = item.name,
                ),
            )

            is Business, is BListing -> openBusinessDetails(item.id)
        }
        emit(output)
    }

    /**
     * Wraps a selection in WhatExitDataObject inside a FinishWithResult side effect; both the
     * search action and treatment picks leave the screen through it.
     */
    private fun finishWith(
        result: WhatSelection,
    ) = sideEffect(
        WhatSideEffect.FinishWithResult(
            result = WhatExitDataObject(
                result = result,
            ),
        ),
    )

    /**
     * The category, date range and time of day come from the entry data, so the business page
     * opens with the same filters the search started with.
     */
    private fun openBusinessDetails(businessId: Int) =
        sideEffect(
            WhatSideEffect.NavigateToBusinessDetails(
                businessId = businessId,
                categoryId = entryData.categoryId,
                dateRange = entryData.search.dateRange,
                timeOfDay = entryData.search.timeOfDay,
            ),
        )

    /**
     * Emits SuggestionsRequested first, so the reducer shows loading during both the location wait
     * and the request.
     */
    internal fun loadSuggestions(
        query: String,
        state: StateFlow<WhatState>,
    ) = flow<Output<WhatIntent, WhatResult, WhatSideEffect>> {
        emit(result(WhatResult.SuggestionsRequested))
        // Takes a manual entry location at once. Otherwise it waits up to LOCATION_WAIT for a
        // status, which only reaches state through observeLocation, started by screenOpen.
        val searchLocation = searchLocation(state)
        val suggestions = requestSuggestions(query, searchLocation)
        // An empty response is still emitted as SuggestionsLoaded below, after the no-hints event
        // is reported.
        if (suggestions.isEmpty()) {
            // The loaded query is passed explicitly, because state.query may already hold newer
            // text typed during the request.
            val searchContext = searchContext(state.value, query)
            whatAnalytics.reportNoHintsFound(searchContext)
        }
        emit(result(WhatResult.SuggestionsLoaded(suggestions.toSuggestions(query))))
    }.catch {
        // Any upstream failure, whether from the gender lookup, the location wait, the request or
        // the mapping, ends loading and shows a generic error toast. Suggestions already shown
        // stay, because SuggestionsFailed clears only the loading flag.
        emit(result(WhatResult.SuggestionsFailed))
        emit(sideEffect(WhatSideEffect.ShowError(genericErrorToast())))
    }

    /**
     * The gender is the first value of the use case's flow, read again on every request. Both
     * location fields are null when no location was resolved.
     */
    private suspend fun requestSuggestions(
        query: String,
        location: SearchLocation?,
    ) = searchRepository
        .getSuggestions(
            query = query,
            gender = getGender().first(),
            locationId = location?.searchLocationId,
            coordinates = location?.coordinates,
        )

    // A manually chosen location wins; otherwise wait briefly for the device location.
    private suspend fun searchLocation(stateFlow: StateFlow<WhatState>): SearchLocation? =
        when (val location = entryData.location) {
            is SearchLocation.Manual -> location

            else -> withTimeoutOrNull(LOCATION_WAIT) {
                // Waits for the first location status. If none arrived after LOCATION_WAIT, the
                // result is null and suggestions are requested with no GPS coordinates. A
                // non-Available status such as a denial also gives null.
                stateFlow.first { it.locationStatus != null }.locationStatus
            }?.let { status ->
                (status as? LocationStatus.Available)?.let { available ->
                    SearchLocation.Gps(coordinates = available.coordinates)
                }
            }
        }

    /**
     * Unlike suggestions, a popular-services failure only clears the loading flag and shows no
     * toast.
     */
    private fun loadPopularServices() = flow {
        emit(result(WhatResult.PopularServicesRequested))
        val services = requestPopularServices()
        emit(
            result(
                WhatResult.PopularServicesLoaded(
                    services = services.toPopularServiceParams(),
                ),
            ),
        )
    }.catch { emit(result(WhatResult.PopularServicesFailed)) }

    /**
     * Asks for POPULAR_SERVICES_COUNT services, 8, filtered by gender and the entry category.
     */
    private suspend fun requestPopularServices() = searchRepository.getPopularServices(
        POPULAR_SERVICES_COUNT,
        gender = getGender().first(),
        categoryId = entryData.categoryId,
    )

    /**
     * Each list the repository emits replaces the state's recent searches; its size becomes the
     * recentSearchesNumber sent with analytics.
     */
    private fun observeRecentSearches() =
        recentSearchesRepository
            .getSearches()
            .map { searches -> result(WhatResult.RecentSearchesChanged(searches.toRecentSearchItems())) }

    /**
     * Every status, including non-Available ones, is put into state; searchLocation waits for the
     * first non-null one.
     */
    private fun observeLocation() =
        locationRepository
            .observeLocationStatus()
            .map { status -> result(WhatResult.LocationStatusChanged(status)) }

    /**
     * Because of flatMapLatest, a repeated ScreenOpen cancels the observers and loads of the
     * previous one and starts them anew.
     */
    private fun screenOpen(
        intents: Flow<WhatIntent>,
        stateFlow: StateFlow<WhatState>,
    ) = intents
        .filterIsInstance<WhatIntent.ScreenOpen>()
        .flatMapLatest {
            // The open event is reported once per ScreenOpen, with the entry treatment id, before
            // any data loads.
            whatAnalytics.reportViewOpened(searchContext(stateFlow.value), entryData.search.treatmentId)
            // The initial load uses the trimmed query and skips the debounce. It runs apart from
            // the suggestions pipeline, so a later QueryChange does not cancel it. For an opening
            // query " nails ", suggestions for "nails" start right away.
            val flows = listOf(
                observeLocation(),
                observeRecentSearches(),
                loadPopularServices(),
            )
            // Suggestions are loaded at once only when the query the screen opened with is not
            // blank.
            val query = stateFlow.value.query.trim()
            (if (query.isNotEmpty()) flows + loadSuggestions(query, stateFlow) else flows).merge()
        }

    /**
     * Builds the analytics context from the entry search, replacing the query, location id, user
     * location and recent-search count. Live Available coordinates win over the entry location's
     * userLocation: Available(c1) with entry userLocation c0 gives c1. A denied or missing status
     * gives c0, or null when there is no entry location.
     */
    private fun searchContext(
        state: WhatState,
        query: String = state.query,
    ): SearchQueryContext =
        entryData.search.copy(
            query = query,
            searchLocationId = entryData.location?.searchLocationId,
            userLocation = (state.locationStatus as? LocationStatus.Available)?.coordinates
                ?: entryData.location?.userLocation,
            recentSearchesNumber = state.recentSearches.size,
        )

    private companion object {
        @Deprecated("Use entry param (after implementation)")
        const val POPULAR_SERVICES_COUNT = 8

        // Suggestions are requested only after the text has stayed unchanged for 300 ms.
        val SUGGESTIONS_DEBOUNCE = 300.toDuration(DurationUnit.MILLISECONDS)
        // This is the longest time suggestions wait for a device location status when no
        // manual location was chosen.
        val LOCATION_WAIT = 1.toDuration(DurationUnit.SECONDS)
    }
}
