/*
 * Forwards only ScreenOpen intents to the wrapped collector, dropping every other value, null
 * included.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

class SearchHubProcessorObserveLocationFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(
        value: Any?
    ) {
        if (value is SearchHubIntent.ScreenOpen) {
            collector.emit(value = value)
        }
    }
}
