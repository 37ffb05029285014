package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import net.quamera.shared.lifecycle.redux.Processor

/**
 * Turns WhatIntent values into WhatResult flows for WhatReducer. Intents that need no work return
 * an empty flow.
 */
internal class WhatProcessor(
    private val useCase: WhatUseCase,
) : Processor<WhatState, WhatIntent, WhatResult> {

    override fun process(state: WhatState, intent: WhatIntent): Flow<WhatResult> =
        when (intent) {
            is WhatIntent.QueryChange -> suggestions(flowOf(intent))
            // The three sources run side by side, so a slow popular-services call does not hold
            // back recent searches or location status. The location stream keeps emitting for as
            // long as this flow is collected.
            WhatIntent.OpenScreen -> merge(
                useCase.locationStatus.map { status -> WhatResult.LocationStatusChanged(status) },
                flow { emit(WhatResult.RecentSearchesChanged(useCase.recentSearches())) },
                flow { emit(fetchPopularServices()) },
            )
            WhatIntent.AreaClick -> emptyFlow()
            WhatIntent.Search -> emptyFlow()
            WhatIntent.LocationChipClick -> emptyFlow()
            // Emits no result. clearLocation runs only when the returned flow is collected.
            WhatIntent.ClearLocationClick -> flow<WhatResult> {
                useCase.clearLocation()
            }
            is WhatIntent.SearchKeywordClick -> emptyFlow()
            is WhatIntent.SuggestionClick -> emptyFlow()
        }

    // Trims each typed query before asking for suggestions; a newer query cancels the pending lookup.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun suggestions(queryChanges: Flow<WhatIntent.QueryChange>): Flow<WhatResult> =
        queryChanges
            .map { it.query.trim() }
            .mapLatest { query -> fetchSuggestions(query) }

    /**
     * Any failed lookup becomes SuggestionsFailed, so the loading flag is cleared instead of the
     * flow ending in an error.
     */
    private suspend fun fetchSuggestions(query: String): WhatResult =
        try {
            WhatResult.SuggestionsLoaded(useCase.getSuggestions(query))
        } catch (_: Exception) {
            WhatResult.SuggestionsFailed
        }

    /**
     * Turns a failure into PopularServicesFailed, so the other merged sources keep running.
     */
    private suspend fun fetchPopularServices(): WhatResult =
        try {
            WhatResult.PopularServicesLoaded(useCase.getPopularServices())
        } catch (_: Exception) {
            WhatResult.PopularServicesFailed
        }
}
