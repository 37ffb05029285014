/*
 * Passes only HandleDetailsResult intents to the wrapped collector; every other value, null
 * included, is dropped without error.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class DetailsResultFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ExploreIntent.HandleDetailsResult) {
            collector.emit(value)
        }
    }
}
