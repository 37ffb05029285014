/*
 * Wraps an untyped upstream flow so that each collect subscribes to it with a fresh
 * ProcessMap4Collector, passing the same processor to every collection for analytics reporting.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

class ProcessMap4Flow(
    private val upstream: Flow<*>,
    private val processor: WhenProcessor
) : Flow<Output<WhenResult, WhenSideEffect>> {
    public override suspend fun collect(collector: FlowCollector<Output<WhenResult, WhenSideEffect>>) {
        upstream.collect(ProcessMap4Collector(collector,
            processor))
    }
}
