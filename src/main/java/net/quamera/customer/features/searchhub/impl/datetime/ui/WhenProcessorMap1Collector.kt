/*
 * Handles each back-click value by reporting it to the processor's analytics and then emitting a
 * NavigateBack side effect downstream.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class WhenProcessorMap1Collector(
    private val unsafeFlow: FlowCollector<Output>,
    private val processor: WhenProcessor
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must deliver only BackClick values, because any other value throws
        // ClassCastException here.
        val click = value as WhenIntent.BackClick
        processor.analytics.reportBackClicked()
        val output2 = sideEffect(WhenSideEffect.NavigateBack)
        return unsafeFlow.emit(output2)
    }
}
