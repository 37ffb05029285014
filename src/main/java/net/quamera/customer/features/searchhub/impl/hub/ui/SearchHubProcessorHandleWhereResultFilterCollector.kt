/*
 * Downstream sees only HandleWhereResult intents; any other value, null included, is dropped
 * without reaching it.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

class SearchHubProcessorHandleWhereResultFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(
        value: Any?
    ) {
        if (value is SearchHubIntent.HandleWhereResult) {
            collector.emit(value = value)
        }
    }
}
