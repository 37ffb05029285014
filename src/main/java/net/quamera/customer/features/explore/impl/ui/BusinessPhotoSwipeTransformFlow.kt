/*
 * Presents photo-swipe handling as a flow of outputs so it fits pipelines expecting that type. The
 * real work is the per-swipe analytics reporting done while collecting the source.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

internal class BusinessPhotoSwipeTransformFlow(
    private val source: Flow<ExploreIntent.BusinessPhotoSwipe>,
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>,
) : Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
    override suspend fun collect(
        collector: FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>,
    ) {
        // Emits no outputs; it only sends a report per swipe and returns once the source
        // completes.
        source.collect(BusinessPhotoSwipeAnalyticsCollector(processor, state))
    }
}
