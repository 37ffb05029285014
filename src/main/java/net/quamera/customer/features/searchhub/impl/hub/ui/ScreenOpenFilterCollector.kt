/*
 * Passes only SearchHubIntent.ScreenOpen values on to the wrapped collector; any other value, null
 * included, is dropped.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

class ScreenOpenFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SearchHubIntent.ScreenOpen) collector.emit(value)
    }
}
