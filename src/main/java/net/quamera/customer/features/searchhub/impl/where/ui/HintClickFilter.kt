package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only HintClick intents from the upstream flow.
class HintClickFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call wraps the collector anew and re-collects upstream, so nothing is
        // shared between collectors.
        val downstream = HintClickCollector(collector)
        upstream.collect(downstream)
    }
}
