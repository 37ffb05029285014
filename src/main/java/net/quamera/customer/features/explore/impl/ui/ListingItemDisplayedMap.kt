/*
 * Flow that, when collected, turns each upstream value into an Output through
 * ListingItemDisplayedMapCollector and the processor.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class ListingItemDisplayedMap(
    private val upstream: Flow<Any>,
    private val processor: ExploreProcessor,
) : Flow<Output> {

    override suspend fun collect(collector: FlowCollector<Output>) {
        // Upstream must hold only ListingItemDisplayed intents, because the collector casts every
        // value it receives.
        upstream.collect(
            ListingItemDisplayedMapCollector(
                downstream = collector,
                processor = processor,
            )
        )
    }
}
