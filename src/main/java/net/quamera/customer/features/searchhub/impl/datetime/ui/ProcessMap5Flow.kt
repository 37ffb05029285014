/*
 * Lets an untyped upstream flow be collected as outputs; each collect builds a new
 * ProcessMap5Collector that shares the same state flow and processor, so every collection reads
 * the current state.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

class ProcessMap5Flow(
    private val upstream: Flow<*>,
    private val state: StateFlow<WhenState>,
    private val processor: WhenProcessor
) : Flow<Output<WhenResult, WhenSideEffect>> {
    public override suspend fun collect(collector: FlowCollector<Output<WhenResult, WhenSideEffect>>) {
        upstream.collect(ProcessMap5Collector(collector, state,
            processor))
    }
}
