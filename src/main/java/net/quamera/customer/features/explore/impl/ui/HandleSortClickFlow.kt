/*
 * Wraps the sort-click handler in a cold flow, so its analytics report and navigation side effect
 * run again on every collection.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal suspend fun handleSortClickFlow(
    intent: Any,
    processor: ExploreProcessor,
    state: StateFlow<ExploreState>
): Flow<Output> = flow {
    handleSortClickSideEffect(intent, processor, state)
}
