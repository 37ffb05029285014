/*
 * Forwards only SearchHubIntent.SearchClick values to the wrapped collector; every other value,
 * null included, is dropped.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

class SearchClickMapFirstSideEffectCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SearchHubIntent.SearchClick) collector.emit(value)
    }
}
