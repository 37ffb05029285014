/*
 * Converts each BusinessDetails value from upstream into a BusinessDetailsUpdated result, wrapped
 * by result(), and forwards it to the downstream Output collector. Every upstream value triggers
 * one downstream emission.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class BusinessReviewsProcessorObserveBusinessDetailsCollector(
    private val downstream: FlowCollector<
            Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>
) : FlowCollector<BusinessDetails> {

    override suspend fun emit(value: BusinessDetails) {
        // Inside this scope, staff, isBListing and toReviewBusiness() are resolved with the
        // incoming value as receiver.
        with(value) {
            // Emission suspends until the downstream collector accepts the output, so upstream is
            // paced by downstream processing.
            downstream.emit(
                result(
                    BusinessReviewsResult.BusinessDetailsUpdated(
                        staff,
                        isBListing,
                        toReviewBusiness()
                    )
                )
            )
        }
    }
}
