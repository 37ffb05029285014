/*
 * Filters a flow at collect time: discover-more-services clicks are forwarded and every other
 * value is dropped.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/** Re-emits only [ExploreIntent.DiscoverMoreServicesClick] emissions to the wrapped collector. */
internal class DiscoverMoreServicesClickCollector<in T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        if (value is ExploreIntent.DiscoverMoreServicesClick) {
            // The cast is unchecked, but it hands back the same value under its declared type.
            collector.emit(value as T)
        }
    }
}
