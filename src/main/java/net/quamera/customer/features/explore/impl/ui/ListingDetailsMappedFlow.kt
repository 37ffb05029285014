/*
 * Presents an upstream intent flow as a flow of listing-details intents, filtering it through a
 * type-checking collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListingDetailsMappedFlow(
    private val upstream: Flow<ExploreIntent>
) : Flow<ExploreIntent.HandleListingDetails> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent.HandleListingDetails>) {
        // Each call to collect subscribes to upstream anew.
        upstream.collect(ListingDetailsMappedCollector(collector))
    }
}
