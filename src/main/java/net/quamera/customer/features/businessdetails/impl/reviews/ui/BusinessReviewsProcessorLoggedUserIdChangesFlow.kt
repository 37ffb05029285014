/*
 * Adapts an untyped upstream flow into a Flow<Int?> by collecting it through a
 * BusinessReviewsProcessorLoggedUserIdChangesCollector wrapped around the downstream collector.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BusinessReviewsProcessorLoggedUserIdChangesFlow(
    private val flow: Flow<*>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(BusinessReviewsProcessorLoggedUserIdChangesCollector(collector))
    }
}
