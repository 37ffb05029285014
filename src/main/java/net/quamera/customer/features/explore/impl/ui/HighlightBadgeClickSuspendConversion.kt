package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import net.quamera.shared.lifecycle.redux.Output

/**
 * Adapts a plain function from a badge click to an output flow into a suspend function of the same
 * shape. This lets it be passed where a suspending handler is required.
 */
private class HighlightBadgeClickSuspendConversion(
    private val receiver: (ExploreIntent.HighlightBadgeClick) -> Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>,
) : suspend (ExploreIntent.HighlightBadgeClick) -> Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
    override suspend operator fun invoke(p1: ExploreIntent.HighlightBadgeClick): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
        // Nothing suspends here, because the wrapped function only builds and returns the flow.
        return receiver(p1)
    }
}
