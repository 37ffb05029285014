package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

/**
 * Handles [ExploreIntent.PromotedLabelClick] by returning a cold flow of the outputs for that click.
 */
internal object HandlePromotedLabelClick :
    (ExploreIntent.PromotedLabelClick) -> Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
    override fun invoke(
        intent: ExploreIntent.PromotedLabelClick,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
        flow {
            // The body runs only when the flow is collected, and each new collection calls this
            // again for the same intent.
            emitPromotedLabelClickOutputs(intent)
        }
}
