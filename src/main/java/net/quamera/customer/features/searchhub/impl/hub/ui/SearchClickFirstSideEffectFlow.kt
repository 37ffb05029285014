/*
 * Narrows an untyped upstream flow to search-click intents. Matches pass downstream in arrival
 * order and other values are dropped.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow

internal class SearchClickFirstSideEffectFlow(
    private val upstream: Flow<Any>,
) : Flow<SearchHubIntent.SearchClick> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<SearchHubIntent.SearchClick>) {
        // Forwards only search-click intents from the upstream flow
        upstream.collect(object : kotlinx.coroutines.flow.FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The is-check smart-casts the value so it can go downstream typed, and emit
                // suspends until the downstream collector returns.
                if (value is SearchHubIntent.SearchClick) collector.emit(value)
            }
        })
    }
}
