/*
 * Same type filter as the click collector, but only ExploreIntent.HandleFiltersResult values reach
 * the wrapped collector; others are dropped.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class HandleFiltersResultCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    // Forwards only filters result intents downstream.
    override suspend fun emit(value: Any) {
        if (value is ExploreIntent.HandleFiltersResult) collector.emit(value)
    }
}
