/*
 * Adapts an untyped upstream flow into a flow of outputs; each collect call subscribes to upstream
 * afresh with a new ProcessMap3Collector wrapping the given collector.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

class ProcessMap3Flow(
    private val upstream: Flow<*>
) : Flow<Output<WhenResult, WhenSideEffect>> {
    public override suspend fun collect(collector: FlowCollector<Output<WhenResult, WhenSideEffect>>) {
        upstream.collect(ProcessMap3Collector(collector))
    }
}
