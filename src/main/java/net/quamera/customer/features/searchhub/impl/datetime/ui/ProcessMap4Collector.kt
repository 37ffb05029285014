/*
 * Handles each clear-click intent by first reporting the click to analytics through the processor,
 * then emitting a Cleared result downstream.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class ProcessMap4Collector<T>(
    private val downstream: FlowCollector<Output<WhenResult, WhenSideEffect>>,
    private val processor: WhenProcessor
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        val action: WhenIntent.ClearClick = value as WhenIntent.ClearClick
        // Reported before the emit, so the analytics call has already happened even if the
        // downstream collector suspends or throws.
        this.processor.analytics.reportClearClicked()
        val output: Output<WhenResult, WhenSideEffect> = result(WhenResult.Cleared)
        this.downstream.emit(output)
    }
}
