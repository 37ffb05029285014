package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only RecentLocationClick intents from the upstream flow.
class RecentLocationClickFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call gets its own filtering collector and its own upstream collection.
        val downstream = RecentLocationClickCollector(collector)
        upstream.collect(downstream)
    }
}
