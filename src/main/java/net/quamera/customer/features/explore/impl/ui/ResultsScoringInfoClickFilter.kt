/*
 * Collector adapter that forwards ResultsScoringInfoClick intents to a typed downstream collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class ResultsScoringInfoClickFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {

    // Passes on only results scoring info clicks.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Null and every other intent subtype fail this check and are dropped without error.
        if (value is ExploreIntent.ResultsScoringInfoClick) {
            downstream.emit(value as T)
        }
    }
}
