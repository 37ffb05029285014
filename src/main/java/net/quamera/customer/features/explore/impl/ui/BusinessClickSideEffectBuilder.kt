/*
 * Wraps the business-click handling in a cold flow so it can be used where a flow of outputs is
 * expected.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal class BusinessClickSideEffectBuilder(
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>,
) {
    /**
     * Nothing runs until the flow is collected, and each collection reports and navigates again.
     */
    fun build(intent: ExploreIntent): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
        emitBusinessClickSideEffects(intent, processor, state)
    }
}
