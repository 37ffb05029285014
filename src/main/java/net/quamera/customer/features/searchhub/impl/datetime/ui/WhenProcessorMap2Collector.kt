/*
 * Turns each date-selection change into a DateSelectionChanged result with the same from and to
 * values, emitted downstream as Output.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class WhenProcessorMap2Collector(
    private val unsafeFlow: FlowCollector<Output>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value throws ClassCastException, so the upstream must already be filtered to
        // DateSelectionChange.
        val change = value as WhenIntent.DateSelectionChange
        val output2 = result(WhenResult.DateSelectionChanged(change.from, change.to))
        return unsafeFlow.emit(output2)
    }
}
