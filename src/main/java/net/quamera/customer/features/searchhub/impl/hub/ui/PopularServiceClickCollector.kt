/*
 * Filters an untyped stream, passing only PopularServiceClick intents to the wrapped collector and
 * silently dropping every other value.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

class PopularServiceClickCollector(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is SearchHubIntent.PopularServiceClick) {
            downstream.emit(value)
        }
    }
}
