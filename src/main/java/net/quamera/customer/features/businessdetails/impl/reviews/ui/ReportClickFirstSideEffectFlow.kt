/*
 * Produces a flow that delivers only ReportClick intents, by collecting upstream through
 * ReportClickFirstSideEffectCollector.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReportClickFirstSideEffectFlow(
    private val upstream: Flow<BusinessReviewsIntent>,
) : Flow<BusinessReviewsIntent> {
    override suspend fun collect(collector: FlowCollector<BusinessReviewsIntent>) {
        // Each collect call starts a fresh upstream collection.
        upstream.collect(ReportClickFirstSideEffectCollector(collector))
    }
}
