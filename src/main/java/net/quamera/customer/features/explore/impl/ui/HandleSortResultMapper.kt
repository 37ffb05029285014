/*
 * Wraps sort-result handling in a cold flow that emits one result per collection.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal suspend fun handleSortResultMapper(intent: Any): Flow<Output> = flow {
    handleSortResultSideEffect(intent)
}
