/*
 * A collector wrapper that filters each value at emission time; HandleSortResultFlow uses it on
 * its upstream.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Forwards only sort result intents downstream.
internal class HandleSortResultCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values are dropped silently, since the when has no else branch.
        when (value) {
            is ExploreIntent.HandleSortResult -> {
                downstream.emit(value)
            }
        }
    }
}
