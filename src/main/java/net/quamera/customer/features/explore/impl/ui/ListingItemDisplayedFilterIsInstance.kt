/*
 * Flow that, when collected, passes every upstream value through
 * ListingItemDisplayedFilterIsInstanceCollector, so only ExploreIntent.ListingItemDisplayed values
 * reach the collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListingItemDisplayedFilterIsInstance(
    private val upstream: Flow<Any>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ListingItemDisplayedFilterIsInstanceCollector(collector))
    }
}
