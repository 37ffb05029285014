package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

// Collects the screen-open intents and only reports them to analytics; nothing is emitted downstream.
class ProcessTransform1(
    private val upstream: Flow<*>,
    private val processor: WhenProcessor
) : suspend (FlowCollector<Output<WhenResult, WhenSideEffect>>) -> Unit {
    /**
     * This suspends until upstream completes. Each ScreenOpen intent reports exactly one view-open
     * event.
     */
    public override suspend fun invoke(collector: FlowCollector<Output<WhenResult, WhenSideEffect>>) {
        upstream.collect(ProcessTransform1Collector(collector, processor))
    }
}
