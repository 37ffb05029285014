/*
 * Maps a clear-date click to one WhenCleared result inside a cold flow, so nothing runs until the
 * caller collects it.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Builds the result flow for a clear-date intent.
 */
internal class ClearWhenMapFirstResult(
    private val processor: ExploreProcessor,
    private val stateFlow: StateFlow<ExploreState>,
) {
    operator fun invoke(
        intent: ExploreIntent,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
        flow {
            // The cast throws ClassCastException when the flow is collected if any other intent
            // was passed.
            intent as ExploreIntent.ClearWhenClick
            emit(result(ExploreResult.WhenCleared))
        }
}
