/*
 * Forwards to the wrapped collector only values that are SearchHubIntent.ClearWhatClick, and
 * silently drops every other value.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

class ClearWhatClickCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SearchHubIntent.ClearWhatClick) collector.emit(value)
    }
}
