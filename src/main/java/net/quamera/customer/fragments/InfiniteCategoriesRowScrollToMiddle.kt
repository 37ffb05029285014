package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import net.quamera.customer.views.compose.mybooksy.CategoryItemParams

internal suspend fun scrollCategoriesIntoView(
    params: List<CategoryItemParams>,
    listState: LazyListState,
    hardcodedCategoryDiffInPixels: Int,
) = InfiniteCategoriesRowScrollToMiddle(params, listState, hardcodedCategoryDiffInPixels).scrollToMiddle()

private class InfiniteCategoriesRowScrollToMiddle(
    private val params: List<CategoryItemParams>,
    private val categoriesLazyRowState: LazyListState,
    private val categoriesRowScrollOffset: Int,
) {

    /**
     * Scrolls the row forward by whole cycles of the categories, so that it can be scrolled both ways.
     */
    suspend fun scrollToMiddle() {
        // A multiple of params.size always lands on the first category, e.g. 8 categories gives
        // index 8000, and 8000 % 8 == 0.
        val middleTarget = params.size * 1000
        categoriesLazyRowState.scrollToItem(
            index = middleTarget,
            scrollOffset = -categoriesRowScrollOffset,
        )
    }
}
