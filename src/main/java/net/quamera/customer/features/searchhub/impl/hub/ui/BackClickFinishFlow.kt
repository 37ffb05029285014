/*
 * Builds a cold flow that emits one FinishDismissed side effect for a back-click intent each time
 * it is collected.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Maps [SearchHubIntent.BackClick] to a single [SearchHubSideEffect.FinishDismissed].
 */
public class BackClickFinishFlow(
    private val intent: Any?,
) {
    public operator fun invoke(): Flow<Output> = flow {
        // The cast runs only when the flow is collected, and it throws if the intent is not a
        // BackClick.
        val backClick = intent as SearchHubIntent.BackClick
        emit(sideEffect(SearchHubSideEffect.FinishDismissed))
    }
}
