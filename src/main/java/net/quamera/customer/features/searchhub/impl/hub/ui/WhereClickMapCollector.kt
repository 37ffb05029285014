/*
 * Filters a stream of search hub intents, forwarding each WhereClick intent to the wrapped
 * downstream collector and silently dropping every other intent.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [SearchHubIntent.WhereClick] intents downstream. */
internal class WhereClickMapCollector<T>(
    private val downstream: FlowCollector<SearchHubIntent>,
) : FlowCollector<SearchHubIntent> {
    override suspend fun emit(value: SearchHubIntent) {
        if (value is SearchHubIntent.WhereClick) {
            downstream.emit(value)
        }
    }
}
