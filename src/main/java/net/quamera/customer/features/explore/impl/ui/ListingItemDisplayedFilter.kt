/*
 * Custom cold Flow of listing-displayed intents: nothing runs until it is collected, and then it
 * collects the upstream flow through a ListingItemDisplayedFilterCollector that holds the caller's
 * collector, the state flow and the processor.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ListingItemDisplayedFilter(
    private val upstream: Flow<Any>,
    private val state: StateFlow<*>,
    private val processor: ExploreProcessor,
) : Flow<ExploreIntent.ListingItemDisplayed> {

    override suspend fun collect(collector: FlowCollector<ExploreIntent.ListingItemDisplayed>) {
        // A new collector wrapper is built on each collect call, so separate collections never
        // share a wrapper instance.
        upstream.collect(
            ListingItemDisplayedFilterCollector(
                downstream = collector,
                state = state,
                processor = processor,
            )
        )
    }
}
