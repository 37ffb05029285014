/*
 * Forwards each CustomerInfo update as a CustomerInfoUpdated result that carries the last
 * appointment only when adding a review is allowed.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.businessdetails.impl.domain.model.CustomerInfo
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class BusinessReviewsProcessorObserveCustomerInfoCollector(
    private val downstream: FlowCollector<
            Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>
) : FlowCollector<CustomerInfo?> {

    override suspend fun emit(value: CustomerInfo?) {
        // The result carries null when value is null or canAddReview is anything but true. For
        // example, canAddReview = true with a last appointment passes that appointment, and
        // canAddReview = false drops it.
        downstream.emit(
            result(
                BusinessReviewsResult.CustomerInfoUpdated(
                    value?.lastAppointment.takeIf { value?.canAddReview == true }
                )
            )
        )
    }
}
