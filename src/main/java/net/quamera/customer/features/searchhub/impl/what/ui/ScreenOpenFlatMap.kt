/*
 * Handles a ScreenOpen intent by reporting the view to analytics and then feeding the collector
 * from several merged loading flows.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

@OptIn(ExperimentalCoroutinesApi::class)
private class ScreenOpenFlatMap(
    private val processor: WhatProcessor,
    private val state: StateFlow<WhatState>,
) {
    suspend fun invoke(
        collector: FlowCollector<WhatIntent>,
        value: WhatIntent.ScreenOpen,
    ) {
        // Runs before any flow is collected, using the state value read at this moment.
        processor.whatAnalytics.reportViewOpened(
            processor.searchContext(state.value),
            processor.entryData.search.treatmentId,
        )
        val flows = listOf(
            processor.observeLocation(),
            processor.observeRecentSearches(),
            processor.loadPopularServices(),
        )
        // Suggestions are only loaded when the trimmed query is non-empty
        val query = state.value.query.trim()
        // Merged flows are collected concurrently and emitAll returns only after all complete;
        // query "  ab " trims to "ab", adding suggestions as a fourth flow.
        collector.emitAll(
            (if (query.isNotEmpty()) flows + processor.loadSuggestions(query, state) else flows).merge()
        )
    }
}
