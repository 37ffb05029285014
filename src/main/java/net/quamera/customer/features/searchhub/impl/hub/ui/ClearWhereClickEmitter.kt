/*
 * Builds the Output for clearing the where selection from the current hub state and emits it once
 * to the given collector.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

private class ClearWhereClickEmitter(
    private val processor: SearchHubProcessor,
    private val state: StateFlow<SearchHubState>,
) {
    suspend operator fun invoke(collector: FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>) {
        // Reads state.value when invoked, not at construction, so the newest state snapshot is
        // used.
        val result = processor.clearWhereResult(state.value)
        collector.emit(result)
    }
}
