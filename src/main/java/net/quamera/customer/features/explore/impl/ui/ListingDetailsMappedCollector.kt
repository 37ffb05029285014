/*
 * Narrows a stream of explore intents to listing-details intents, forwarding those and dropping
 * every other intent type.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class ListingDetailsMappedCollector(
    private val collector: FlowCollector<ExploreIntent.HandleListingDetails>
) : FlowCollector<ExploreIntent> {
    override suspend fun emit(value: ExploreIntent) {
        if (value is ExploreIntent.HandleListingDetails) collector.emit(value)
    }
}
