/*
 * Filters values by runtime type before handing them to another collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Forwards only HandleWhenResult intents downstream.
internal class HandleWhenResultFirstCollector<T>(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value, including null, is dropped without error.
        if (value is ExploreIntent.HandleWhenResult) {
            downstream.emit(value)
        }
    }
}
