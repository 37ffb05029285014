/*
 * Handles a sort click by reporting it to analytics, then emitting one side effect that opens
 * reviews sorting with the sorting currently held in the state flow.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsSortingEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Map first side effect of [BusinessReviewsIntent.SortClick].
 */
class BusinessReviewsProcessorSortClickMapFirstSideEffectLambda(
    private val intent: Any?,
    private val processor: BusinessReviewsProcessor,
    private val stateFlow: StateFlow<BusinessReviewsState>,
) {

    suspend operator fun invoke(collector: FlowCollector<Output>) {
        // This is an unchecked cast, so a non-SortClick intent throws ClassCastException before
        // anything is reported.
        intent as BusinessReviewsIntent.SortClick
        
        // The analytics report runs first, so it is sent even if the later emit fails or is
        // cancelled.
        processor.analytics.reportSortingClicked(
            businessId = processor.businessId,
            bookingSource = processor.bookingSource,
        )
        
        // stateFlow.value is read at this point, so the sorting screen starts from whatever
        // sorting the state holds now.
        val output: Output = sideEffect(
            BusinessReviewsSideEffect.NavigateToReviewsSorting(
                entryData = ReviewsSortingEntryDataObject(
                    initialSorting = stateFlow.value.sorting,
                ),
            )
        )
        
        // Each invocation emits exactly one output, after which the factory's flow completes.
        collector.emit(output)
    }

}
