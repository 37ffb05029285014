/*
 * Collector half of the type filter, checking each value's runtime type before forwarding it.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only `ExploreIntent.ListingItemDisplayed` values.
 */
class ListingItemDisplayedFilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value, including null when T is nullable, is dropped with no error.
        if (value is ExploreIntent.ListingItemDisplayed) {
            downstream.emit(value)
        }
    }
}
