/*
 * Turns a flow of arbitrary values into a flow of GalleryItemDisplayed intents by collecting
 * upstream through the type-narrowing collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GalleryItemDisplayedFlow(
    private val upstream: Flow<Any?>
) : Flow<ExploreIntent.GalleryItemDisplayed> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<ExploreIntent.GalleryItemDisplayed>) {
        // Each collect call wraps the downstream collector anew and collects upstream again.
        upstream.collect(GalleryItemDisplayedCollector(collector) as FlowCollector<Any?>)
    }
}
