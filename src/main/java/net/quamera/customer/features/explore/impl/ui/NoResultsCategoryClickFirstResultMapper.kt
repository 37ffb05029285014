/*
 * Handles a no-results category click by reporting the pill click with the current state, then
 * emitting one result that selects the clicked category.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class NoResultsCategoryClickFirstResultMapper(
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) {
    operator fun invoke(intent: Any?): Flow<Output> = flow {
        // Any other intent type fails this cast with an exception before anything is reported.
        intent as ExploreIntent.NoResultsCategoryClick
        processor.searchQueryAnalytics.reportCategoryPillsClicked(state.value)
        emit(result(ExploreResult.NoResultsCategorySelected(intent.categoryId)))
    }
}
