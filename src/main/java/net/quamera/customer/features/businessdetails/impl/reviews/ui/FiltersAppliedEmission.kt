/*
 * Handles a filter change in the reviews redux flow. It first emits a FiltersApplied result, then
 * streams the loading of page one, built from the new filters and the current sorting.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal suspend fun FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>.emitFiltersApplied(
    filters: ReviewsFilters,
    processor: BusinessReviewsProcessor,
    state: StateFlow<BusinessReviewsState>,
) {
    // This is emitted before loading starts, so downstream sees the filters result ahead of any
    // page-loading outputs.
    emit(BusinessReviewsResult.FiltersApplied(filters).result())

    // Reload from the first page with the new filters and the current sorting.
    emitAll(processor.loadReviewsPage(
        BusinessReviewsProcessor.ReviewsLoadParams(1, filters, state.value.sorting),
        state.value,
    ))
}
