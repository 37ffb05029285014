/*
 * Handles a category select intent: reports the click to analytics, then emits a CategorySelected
 * result carrying the chosen category id.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal fun categorySelectOutput(
    processor: ExploreProcessor,
    state: StateFlow<ExploreState>,
    intent: Any?,
): Flow<Output> = flow {
    // The cast smart-casts intent so categoryId can be read, and throws for any other intent.
    intent as ExploreIntent.CategorySelect

    // Reads state.value before this selection's result is emitted.
    processor.searchQueryAnalytics.reportCategoryTextClicked(
        state.value,
        intent.categoryId,
    )

    emit(
        result(ExploreResult.CategorySelected(intent.categoryId))
    )
}
