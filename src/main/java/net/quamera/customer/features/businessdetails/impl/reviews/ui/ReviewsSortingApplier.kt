/*
 * Turns one chosen sorting into a stream of reducer outputs: a SortingApplied result, then
 * everything the processor's page load emits. The flow is cold, so nothing runs until it is
 * collected.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Emits [BusinessReviewsResult.SortingApplied] for the new [ReviewsSorting], then loads the first
 * page with the current filters and that sorting via [BusinessReviewsProcessor.loadReviewsPage].
 */
internal class ReviewsSortingApplier(
    private val sorting: ReviewsSorting,
    private val processor: BusinessReviewsProcessor,
    private val state: StateFlow<BusinessReviewsState>,
) {

    fun flow(): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = flow {
        // Emitted before the load starts, so downstream sees the new sorting ahead of any page
        // results.
        emit(result(BusinessReviewsResult.SortingApplied(sorting)))
        // Filters are read from state.value at this point, after the first emit, and the page
        // index is always 1.
        emitAll(
            processor.loadReviewsPage(
                BusinessReviewsProcessor.ReviewsLoadParams(
                    1,
                    state.value.filters,
                    sorting,
                ),
                state.value,
            )
        )
    }
}
