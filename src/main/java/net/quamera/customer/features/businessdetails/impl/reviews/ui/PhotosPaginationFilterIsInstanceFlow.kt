/*
 * Wraps an untyped intent stream so that collectors see only end-of-scroll intents, with the
 * filtering done by PhotosPaginationFilterIsInstanceCollector.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @param source intent stream; only [BusinessReviewsIntent.ClientPhotosEndScrollReached] values pass.
 */
internal class PhotosPaginationFilterIsInstanceFlow(
    private val source: Flow<Any>,
) : Flow<BusinessReviewsIntent.ClientPhotosEndScrollReached> {
    override suspend fun collect(
        collector: FlowCollector<BusinessReviewsIntent.ClientPhotosEndScrollReached>,
    ) {
        // Each call to collect collects source again, which keeps this flow cold, and values that
        // don't match never reach collector.
        source.collect(PhotosPaginationFilterIsInstanceCollector(collector))
    }
}
