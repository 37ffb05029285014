/*
 * Wraps a downstream collector as a type filter; values of any other type return from emit without
 * ever reaching it.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class HandleFiltersClickCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    // Forwards only filters click intents downstream.
    override suspend fun emit(value: Any) {
        if (value is ExploreIntent.FiltersClick) collector.emit(value)
    }
}
