package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

// An empty query yields no suggestions; otherwise they are loaded for the query.
internal suspend fun FlowCollector<Any?>.emitSuggestions(
    query: String,
    processor: WhatProcessor,
    state: StateFlow<WhatState>,
) {
    // emitAll suspends until the suggestion flow completes, so the caller waits for the whole
    // load.
    emitAll(
        when {
            // Only an exactly empty string is skipped; a query of " " still loads suggestions.
            query.isEmpty() -> emptyFlow()
            else -> processor.loadSuggestions(query, state)
        }
    )
}
