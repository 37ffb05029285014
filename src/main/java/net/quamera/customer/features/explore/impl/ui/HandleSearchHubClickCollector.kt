/*
 * Puts a type gate in front of another collector, so only search-hub clicks reach it and every
 * other value is dropped without error.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that forwards only [ExploreIntent.SearchHubClick] values.
 */
class HandleSearchHubClickCollector<T>(
    private val unsafeFlow: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ExploreIntent.SearchHubClick) {
            unsafeFlow.emit(value)
        }
    }
}
