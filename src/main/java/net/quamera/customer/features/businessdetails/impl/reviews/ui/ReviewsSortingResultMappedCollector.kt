/*
 * Takes the sorting out of each sorting-result intent and forwards it only when the checks in emit
 * pass.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting

internal class ReviewsSortingResultMappedCollector(
    private val collector: FlowCollector<ReviewsSorting>,
    private val state: StateFlow<BusinessReviewsState>,
) : FlowCollector<BusinessReviewsIntent.HandleReviewsSortingResult> {

    override suspend fun emit(value: BusinessReviewsIntent.HandleReviewsSortingResult) {
        // Only an accepted sorting that differs from the current one is passed on.
        val sorting = value.exitData.sorting
            .takeIf { value.exitData.isResultOk }
            ?.takeIf { it != state.value.sorting }
        // Example: the current sorting is A. An ok result with B emits B; an ok result with A, or
        // any result that is not ok, emits nothing.
        if (sorting != null) {
            collector.emit(sorting)
        }
    }
}
