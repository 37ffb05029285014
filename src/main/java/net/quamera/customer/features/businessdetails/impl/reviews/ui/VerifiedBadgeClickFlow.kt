/*
 * A cold flow over the intent stream that yields only VerifiedBadgeClick values.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VerifiedBadgeClickFlow(
    private val upstream: Flow<BusinessReviewsIntent>,
) : Flow<BusinessReviewsIntent.VerifiedBadgeClick> {
    override suspend fun collect(collector: FlowCollector<BusinessReviewsIntent.VerifiedBadgeClick>) {
        // Each collect subscribes to upstream again and wraps the caller's collector in the
        // filter.
        upstream.collect(VerifiedBadgeClickCollector(collector))
    }
}
