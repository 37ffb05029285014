/*
 * Wraps an intent flow so each collection drops intents whose displayed item the shared state
 * already records, using the processor for the conversion.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class UndisplayedItemFilterFlow(
    private val upstream: Flow<ExploreIntent.GalleryItemDisplayed>,
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) : Flow<ExploreIntent.GalleryItemDisplayed> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent.GalleryItemDisplayed>) {
        // Upstream order is kept; the filter only removes intents and runs inside the caller's
        // collect.
        upstream.collect(UndisplayedItemFilterCollector(collector, state, processor))
    }
}
