/*
 * Adapts a suspend function over ExploreIntent so that each call returns a
 * RecommendedTreatmentClickFlow built from the given intent and the shared explore state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

/**
 * Maps a recommended treatment click to the flow emitting
 * [ExploreResult.RecommendedTreatmentSelected].
 */
internal class RecommendedTreatmentClickMapper(
    private val state: StateFlow<ExploreState>,
) : suspend (ExploreIntent) -> Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
    /**
     * Passes the StateFlow itself, not a snapshot of its current value.
     */
    override suspend fun invoke(
        intent: ExploreIntent,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = RecommendedTreatmentClickFlow(intent, state)
}
