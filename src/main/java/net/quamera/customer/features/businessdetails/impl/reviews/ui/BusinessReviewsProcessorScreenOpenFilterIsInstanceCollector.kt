package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits to downstream the values that match type [BusinessReviewsIntent.ScreenOpen].
 */
class BusinessReviewsProcessorScreenOpenFilterIsInstanceCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Only ScreenOpen values reach downstream; every other value, including null, is silently
     * dropped.
     */
    override suspend fun emit(value: Any?) {
        when (value) {
            is BusinessReviewsIntent.ScreenOpen -> collector.emit(value)
            else -> Unit
        }
    }

}
