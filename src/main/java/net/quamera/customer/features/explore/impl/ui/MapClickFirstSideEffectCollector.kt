/*
 * Collector that forwards only ExploreIntent.MapClick values downstream and drops every other
 * value, including null, silently.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class MapClickFirstSideEffectCollector<T>(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ExploreIntent.MapClick) {
            downstream.emit(value)
        }
    }
}
