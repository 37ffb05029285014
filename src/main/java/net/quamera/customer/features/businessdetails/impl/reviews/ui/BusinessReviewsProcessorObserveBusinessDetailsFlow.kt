/*
 * Exposes a flow of BusinessDetails as a flow of reducer outputs. Collecting it collects the
 * upstream flow through a BusinessReviewsProcessorObserveBusinessDetailsCollector, which emits one
 * BusinessDetailsUpdated result per upstream value.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.shared.lifecycle.redux.Output

internal class BusinessReviewsProcessorObserveBusinessDetailsFlow(
    private val flow: Flow<BusinessDetails>
) : Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> {

    override suspend fun collect(
        collector: FlowCollector<
                Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>
    ) {
        // Suspends until the upstream flow completes, and upstream exceptions or cancellation
        // propagate to the caller unchanged.
        flow.collect(BusinessReviewsProcessorObserveBusinessDetailsCollector(collector))
    }
}
