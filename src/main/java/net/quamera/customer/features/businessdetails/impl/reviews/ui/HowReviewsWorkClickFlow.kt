/*
 * Limits every collection of the upstream to HowReviewsWorkClick intents, though the resulting
 * flow stays typed as Any.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HowReviewsWorkClickFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(HowReviewsWorkClickCollector(collector))
    }
}
