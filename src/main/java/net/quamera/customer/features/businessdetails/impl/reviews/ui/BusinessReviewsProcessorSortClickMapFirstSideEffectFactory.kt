/*
 * For each SortClick intent, builds a cold flow that runs the sort-click side-effect lambda with
 * the processor and state flow held here.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

/**
 * Factory of first side effect map of [BusinessReviewsIntent.SortClick].
 */
class BusinessReviewsProcessorSortClickMapFirstSideEffectFactory(
    private val processor: BusinessReviewsProcessor,
    private val stateFlow: StateFlow<BusinessReviewsState>,
) {

    /**
     * Nothing runs when this is called; the lambda runs, reading the current sorting, only when
     * the returned flow is collected, once for each collection.
     */
    suspend operator fun invoke(intent: Any?): Flow<Output> = flow {
        BusinessReviewsProcessorSortClickMapFirstSideEffectLambda(
            intent = intent,
            processor = processor,
            stateFlow = stateFlow,
        ).invoke(this)
    }

}
