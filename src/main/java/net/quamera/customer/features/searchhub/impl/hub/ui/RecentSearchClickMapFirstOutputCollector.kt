/*
 * Forwards only SearchHubIntent.RecentSearchClick values to the wrapped collector and drops every
 * other value, null included.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

class RecentSearchClickMapFirstOutputCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SearchHubIntent.RecentSearchClick) collector.emit(value)
    }
}
