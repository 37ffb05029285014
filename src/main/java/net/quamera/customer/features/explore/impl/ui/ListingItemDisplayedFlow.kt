/*
 * Wraps a flow of displayed-item intents so that each item passes through the listingId gate
 * before reaching the downstream collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ListingItemDisplayedFlow(
    private val upstream: Flow<ExploreIntent.ListingItemDisplayed>,
    private val state: StateFlow<ExploreState>,
) : Flow<ExploreIntent.ListingItemDisplayed> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent.ListingItemDisplayed>) {
        // Every call to collect builds a new gating collector over the same state.
        upstream.collect(ListingItemDisplayedCollector(collector, state))
    }
}
