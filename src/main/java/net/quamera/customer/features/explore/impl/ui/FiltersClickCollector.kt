/*
 * Wraps a collector so that only filters clicks are forwarded downstream.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits only [ExploreIntent.FiltersClick] emissions to the wrapped collector.
 */
internal class FiltersClickCollector<in T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Any other value returns without emitting, so the wrapped collector never sees it.
        if (value is ExploreIntent.FiltersClick) {
            collector.emit(value as T)
        }
    }
}
