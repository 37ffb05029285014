/*
 * Collector adapter that forwards ScreenOpen intents to a typed downstream collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class ScreenOpenFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    // Passes on only screen open intents.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Null and every other intent subtype fail this check and are dropped without error.
        if (value is ExploreIntent.ScreenOpen) {
            downstream.emit(value as T)
        }
    }
}
