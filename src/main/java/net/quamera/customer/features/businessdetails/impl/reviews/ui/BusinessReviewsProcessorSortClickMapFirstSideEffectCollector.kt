package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits to downstream the values that match type [BusinessReviewsIntent.SortClick].
 */
class BusinessReviewsProcessorSortClickMapFirstSideEffectCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Only SortClick values reach downstream; every other value, including null, is silently
     * dropped.
     */
    override suspend fun emit(value: Any?) {
        when (value) {
            is BusinessReviewsIntent.SortClick -> collector.emit(value)
            else -> Unit
        }
    }

}
