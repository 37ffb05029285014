package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class HandleScreenOpenTransform(
    private val upstream: Flow<Any>,
    private val processor: ExploreProcessor,
) {

    /**
     * Collects [upstream], handing each value to [HandleScreenOpenCollector], which emits the resulting outputs to [collector].
     */
    suspend fun collect(collector: FlowCollector<Output<out ExploreIntent, out ExploreResult, out ExploreSideEffect>>) {
        // Each call collects upstream again and builds its own HandleScreenOpenCollector, so no
        // collector is shared between collections.
        upstream.collect(HandleScreenOpenCollector(collector, processor))
    }
}
