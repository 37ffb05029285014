/*
 * Forwards displayed-item intents downstream only while the explore state has a non-null
 * listingId, and drops them otherwise.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ListingItemDisplayedCollector(
    private val collector: FlowCollector<ExploreIntent.ListingItemDisplayed>,
    private val state: StateFlow<ExploreState>,
) : FlowCollector<ExploreIntent.ListingItemDisplayed> {
    override suspend fun emit(value: ExploreIntent.ListingItemDisplayed) {
        // The current state is checked on each emit, so intents start or stop passing as the
        // listingId changes.
        if (state.value.listingId != null) collector.emit(value)
    }
}
