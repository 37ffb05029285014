/*
 * Forwards only ClearWhereClick intents from a stream of any type to the wrapped collector.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ClearWhereClickCollector<T>(private val collector: FlowCollector<SearchHubIntent.ClearWhereClick>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every other value is dropped without any emission.
        if (value is SearchHubIntent.ClearWhereClick) {
            collector.emit(value)
        }
    }
}
