/*
 * Turns one ScreenOpen intent into a single output stream by merging the processor's flows for
 * business details, customer info, initial reviews, initial photos and logged-user changes.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import net.quamera.shared.lifecycle.redux.Output

/**
 * Latest flat map of [BusinessReviewsIntent.ScreenOpen].
 */
class BusinessReviewsProcessorScreenOpenFlatMapLatest(
    private val processor: BusinessReviewsProcessor,
    private val stateFlow: StateFlow<BusinessReviewsState>,
) {

    suspend operator fun invoke(collector: FlowCollector<Output>, intent: Any?) {
        // This is an unchecked cast, so any other intent type throws ClassCastException; the
        // intent is not used after this check.
        intent as BusinessReviewsIntent.ScreenOpen
        
        // merge collects all five sources concurrently and emits items in arrival order, not in
        // source order.
        val flow: Flow<Output> = merge(
            processor.observeBusinessDetails(),
            processor.observeCustomerInfo(),
            processor.initialReviewsLoad(stateFlow),
            processor.photosInitialLoad(stateFlow),
            processor.loggedUserIdChanges(stateFlow),
        )
        
        // Suspends until every merged source completes or the caller is cancelled.
        collector.emitAll(flow)
    }

}
