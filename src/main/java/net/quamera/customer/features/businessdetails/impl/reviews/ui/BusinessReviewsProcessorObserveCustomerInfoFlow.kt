/*
 * Exposes a nullable CustomerInfo flow as a flow of reducer outputs. Collecting it collects the
 * upstream flow through a BusinessReviewsProcessorObserveCustomerInfoCollector, which emits one
 * CustomerInfoUpdated result per upstream value, including null ones.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.businessdetails.impl.domain.model.CustomerInfo
import net.quamera.shared.lifecycle.redux.Output

internal class BusinessReviewsProcessorObserveCustomerInfoFlow(
    private val flow: Flow<CustomerInfo?>
) : Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> {

    override suspend fun collect(
        collector: FlowCollector<
                Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>
    ) {
        // Suspends until the upstream flow completes, and upstream exceptions or cancellation
        // reach the caller unchanged.
        flow.collect(BusinessReviewsProcessorObserveCustomerInfoCollector(collector))
    }
}
