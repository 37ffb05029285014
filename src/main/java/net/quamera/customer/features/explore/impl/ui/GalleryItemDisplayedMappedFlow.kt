/*
 * Wraps an intent flow so that collecting it turns each upstream intent into a displayed-item
 * result. The per-item work is delegated to GalleryItemDisplayedMappingCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

private class GalleryItemDisplayedMappedFlow(
    private val flow: Flow<ExploreIntent>,
    private val processor: ExploreProcessor,
) : Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>) {
        // Nothing runs until collect is called, and each collect call collects the upstream flow
        // again.
        flow.collect(
            GalleryItemDisplayedMappingCollector(collector, processor)
        )
    }
}
