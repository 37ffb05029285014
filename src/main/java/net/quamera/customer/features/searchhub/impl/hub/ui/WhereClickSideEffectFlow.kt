/*
 * Turns a WhereClick intent into one navigation side effect for the where entry, carrying the
 * selected location and a search query context derived from hub state and processor entry data.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class WhereClickSideEffectFlow(
    private val state: StateFlow<SearchHubState>,
    private val processor: SearchHubProcessor,
) {

    operator fun invoke(intent: SearchHubIntent.WhereClick): Flow<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>> {
        // State is read when this flow is collected, not when invoke runs, so the effect reflects
        // the state at collection time.
        return flow {
            emit(
                sideEffect(
                    SearchHubSideEffect.NavigateToWhere(
                        WhereEntryDataObject(
                            state.value.selectedLocation,
                            state.value.toSearchQueryContext(
                                processor.entryData,
                            ),
                        ),
                    ),
                ),
            )
        }
    }
}
