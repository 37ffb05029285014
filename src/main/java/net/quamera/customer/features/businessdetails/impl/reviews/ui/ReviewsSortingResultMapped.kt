/*
 * Maps sorting-result intents to sortings through ReviewsSortingResultMappedCollector, which may
 * drop items, so the output can be shorter than upstream.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting

internal class ReviewsSortingResultMapped(
    private val upstream: Flow<BusinessReviewsIntent.HandleReviewsSortingResult>,
    private val state: StateFlow<BusinessReviewsState>,
) : Flow<ReviewsSorting> {
    override suspend fun collect(collector: FlowCollector<ReviewsSorting>) {
        // The same state flow is handed down, so each item is compared with the state current when
        // it arrives.
        upstream.collect(ReviewsSortingResultMappedCollector(collector, state))
    }
}
