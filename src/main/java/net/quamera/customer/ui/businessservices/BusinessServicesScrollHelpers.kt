package net.quamera.customer.ui.businessservices

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Pure mapping: for a given viewport's `firstVisibleItemIndex`, which category
 * row should be considered "active"? Returns 0 if the index is out of range.
 */
internal fun activeCategoryIndexForFirstVisibleItem(
    firstVisibleItemIndex: Int,
    categoryIndexByItemIndex: List<Int>,
): Int {
    // Example: with [0, 0, 1, 1, 2], index 3 maps to category 1, while index 7 or an empty list
    // falls back to 0.
    if (firstVisibleItemIndex !in categoryIndexByItemIndex.indices) return 0
    return categoryIndexByItemIndex[firstVisibleItemIndex]
}

/**
 * Pure helper: given a category row index, return the index of the first
 * item that belongs to that category. Returns -1 if the category row has no
 * corresponding item.
 */
private fun firstItemIndexForCategory(
    categoryIndex: Int,
    categoryIndexByItemIndex: List<Int>,
): Int = categoryIndexByItemIndex.indexOf(categoryIndex)

/**
 * Side-effect: emit active category events as the LazyList scrolls.
 */
@Composable
fun TrackActiveCategory(
    listState: LazyListState,
    categoryIndexByItemIndex: ImmutableList<Int>,
    onActiveCategoryChange: (Int) -> Unit,
) {
    // This lets the running collector call the latest callback without restarting it when only the
    // lambda changes.
    val currentOnActiveCategoryChange by rememberUpdatedState(onActiveCategoryChange)
    // A new mapping restarts the collector, and the current first visible item is emitted again
    // right away.
    LaunchedEffect(listState, categoryIndexByItemIndex) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { firstVisible ->
                currentOnActiveCategoryChange(
                    activeCategoryIndexForFirstVisibleItem(
                        firstVisibleItemIndex = firstVisible,
                        categoryIndexByItemIndex = categoryIndexByItemIndex,
                    ),
                )
            }
    }
}

/**
 * Side-effect: when [pendingScrollToCategoryIndex] changes, scroll the list
 * so the first item of the corresponding category sits at the top of the
 * viewport.
 *
 * Notifies callbacks before and after the scroll.
 */
@Composable
fun ScrollToCategoryEffect(
    listState: LazyListState,
    categoryIndexByItemIndex: ImmutableList<Int>,
    pendingScrollToCategoryIndex: Int?,
    onScrollStart: () -> Unit,
    onScrollFinish: () -> Unit,
) {
    val currentOnScrollStart by rememberUpdatedState(onScrollStart)
    val currentOnScrollFinish by rememberUpdatedState(onScrollFinish)
    // Requesting the same category index twice does not scroll again, because the key stays
    // unchanged.
    LaunchedEffect(pendingScrollToCategoryIndex, categoryIndexByItemIndex) {
        val target = pendingScrollToCategoryIndex ?: return@LaunchedEffect
        val itemIndex = firstItemIndexForCategory(target, categoryIndexByItemIndex)
        // When no item belongs to the category, neither callback fires.
        if (itemIndex < 0) return@LaunchedEffect

        currentOnScrollStart()
        // If a newer request cancels this effect during the scroll, the finish callback is
        // skipped.
        listState.scrollToItem(index = itemIndex)
        currentOnScrollFinish()
    }
}
