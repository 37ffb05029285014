/*
 * Wraps an intent flow so that collecting it applies the listing-and-gallery check against the
 * shared state to each upstream intent.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ListingGalleryFilterFlow(
    private val upstream: Flow<ExploreIntent.GalleryItemDisplayed>,
    private val state: StateFlow<ExploreState>,
) : Flow<ExploreIntent.GalleryItemDisplayed> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent.GalleryItemDisplayed>) {
        // A new filtering collector is built per collect call, all reading the same StateFlow.
        upstream.collect(ListingGalleryFilterCollector(collector, state))
    }
}
