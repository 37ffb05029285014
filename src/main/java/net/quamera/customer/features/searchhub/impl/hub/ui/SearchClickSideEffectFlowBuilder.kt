/*
 * Turns a search-click intent into a single side effect that finishes the hub. The exit data holds
 * the what and location selections read from shared state, and the intent's own content is not
 * used.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubExitDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class SearchClickSideEffectFlowBuilder(
    private val state: StateFlow<SearchHubState>,
) {
    /**
     * The flow builder reads state.value when the returned flow is collected, not when invoke is
     * called. The flow emits one output and completes.
     */
    fun invoke(intent: SearchHubIntent.SearchClick): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> = flow {
        emit(
            sideEffect(
                SearchHubSideEffect.FinishWithResult(
                    SearchHubExitDataObject(
                        what = state.value.selectedWhat,
                        location = state.value.selectedLocation,
                    ),
                ),
            ),
        )
    }
}
