package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only SearchActionClick intents from the upstream flow.
class SearchActionClickFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Upstream is collected once per collect call, and kept values pass on in their original
        // order.
        val downstream = SearchActionClickCollector(collector)
        upstream.collect(downstream)
    }
}
