/*
 * Exposes an intent flow as a flow of photo-swipe intents only, by collecting the source through
 * the filtering collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BusinessPhotoSwipeFilterFlow(
    private val source: Flow<ExploreIntent>,
) : Flow<ExploreIntent.BusinessPhotoSwipe> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent.BusinessPhotoSwipe>) {
        // Each collect starts a fresh collection of the source.
        source.collect(BusinessPhotoSwipeFilterCollector(collector))
    }
}
