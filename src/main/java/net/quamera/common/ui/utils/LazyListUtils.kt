/*
 * Composable helpers attach an end-of-list callback to lazy list and grid states, and a suspend
 * extension scrolls a list item to the viewport centre. Both remember helpers pass lambdas to
 * collectScrollEvent. It relaunches a snapshotFlow collector whenever scrolling starts or stops,
 * and runs the check each time the first visible index changes. callScrolledToEndIfNeeded then
 * compares the last visible position with the end. Centring an off-screen item takes two steps: an
 * instant jump lays the item out, then an animation centres it using its measured size.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.ceil

// Keeps an off-screen target item just inside the viewport after the initial jump.
private const val SMALL_PX_OFFSET_TO_SHOW_ITEM_ON_SCREEN = 2

@Composable
fun rememberLazyListStateWithOnScrolledToEnd(notifyOffset: Int = 1, onScrolledToEnd: () -> Unit): LazyListState {
    val lazyListState = rememberLazyListState()
    // Example: with 20 items and notifyOffset 1, the callback fires once the last visible index is
    // 18 or more.
    collectScrollEvent(
        state = lazyListState,
        snapshotFlowBlock = { lazyListState.firstVisibleItemIndex },
        collector = {
            lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.let { lastVisibleItem ->
                callScrolledToEndIfNeeded(
                    lastVisibleItem = lastVisibleItem,
                    itemsCount = lazyListState.layoutInfo.totalItemsCount,
                    notifyOffset = notifyOffset,
                    onScrolledToEnd = onScrolledToEnd,
                )
            }
        },
    )
    return lazyListState
}

/**
 * Works in rows, not items. With 10 items and 3 columns there are ceil(10/3) = 4 rows, so with
 * notifyOffset 1 the callback fires from row 2 on.
 */
@Composable
fun rememberLazyGridStateWithOnScrolledToEnd(columns: Int, notifyOffset: Int = 1, onScrolledToEnd: () -> Unit): LazyGridState {
    val lazyListState = rememberLazyGridState()
    collectScrollEvent(
        state = lazyListState,
        snapshotFlowBlock = { lazyListState.firstVisibleItemIndex },
        collector = {
            lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.row?.let { lastVisibleItem ->
                callScrolledToEndIfNeeded(
                    lastVisibleItem = lastVisibleItem,
                    itemsCount = ceil(lazyListState.layoutInfo.totalItemsCount.toDouble() / columns).toInt(),
                    notifyOffset = notifyOffset,
                    onScrolledToEnd = onScrolledToEnd,
                )
            }
        },
    )
    return lazyListState
}

@Composable
private fun <T> collectScrollEvent(
    state: ScrollableState,
    snapshotFlowBlock: () -> T,
    collector: () -> Unit,
): ScrollableState {
    // Reading this during composition makes the effect restart each time scrolling starts or
    // stops. The restarted flow emits its current value, so the check runs again.
    val isScrollInProgress = state.isScrollInProgress
    // The block is rebuilt only when a lambda instance changes. The effect picks it up on its next
    // restart, because the block is not a key.
    val block: suspend CoroutineScope.() -> Unit = remember(snapshotFlowBlock, collector) {
        {
            snapshotFlow(block = snapshotFlowBlock)
                .distinctUntilChanged()
                .collect { collector() }
        }
    }
    LaunchedEffect(isScrollInProgress, block = block)
    return state
}

private fun callScrolledToEndIfNeeded(
    lastVisibleItem: Int,
    itemsCount: Int,
    notifyOffset: Int,
    onScrolledToEnd: () -> Unit,
) {
    if (lastVisibleItem >= itemsCount - 1 - notifyOffset) {
        onScrolledToEnd()
    }
}

/**
 * Animate (smooth scroll) to the given list item, bringing it into a "centered" state within the
 * lazy list viewport
 *
 * @param index the index to which to scroll. Must be non-negative.
 */
suspend fun LazyListState.animateScrollToItemCentered(index: Int) {
    // Out-of-range indices, including any index on an empty list, return without scrolling.
    if (index < 0 || index >= layoutInfo.totalItemsCount) return

    val layoutInfo = layoutInfo
    val orientation = when (layoutInfo.orientation) {
        Orientation.Vertical -> layoutInfo.viewportSize.height
        Orientation.Horizontal -> layoutInfo.viewportSize.width
    }
    // Viewport length along the scroll axis, minus both content paddings.
    val availableSize = orientation - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding
    val targetItem = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    when (targetItem) {
        // The middle visible item is the reference point, or -1 if nothing is visible, so any
        // valid index counts as being after it.
        null -> layoutInfo.visibleItemsInfo
            .let { it.getOrNull(it.size / 2) }
            ?.index
            .let { it ?: -1 }
            .let { visibleItemIndex ->
                val visibleItemOffset = when {
                    // A target after the middle item is placed just inside the far edge. With a
                    // 1000px viewport and no padding the offset is -998, so the item is laid out
                    // and measurable.
                    index > visibleItemIndex -> -(availableSize - SMALL_PX_OFFSET_TO_SHOW_ITEM_ON_SCREEN)
                    else -> 0
                }
                scrollToItem(index, visibleItemOffset)
                // The item is laid out now, so it can be centered.
                this.layoutInfo.visibleItemsInfo
                    .firstOrNull { it.index == index }
                    ?.bringItemToViewportCenter(
                        availableSize = availableSize,
                        state = this,
                    )
            }
        else -> targetItem.bringItemToViewportCenter(
            availableSize = availableSize,
            state = this,
        )
    }
}

private suspend fun LazyListItemInfo.bringItemToViewportCenter(
    availableSize: Int,
    state: LazyListState,
) {
    // The offset puts the item's start half the leftover space from the start. For example,
    // availableSize 800 and size 200 give -300, which centres the item.
    state.animateScrollToItem(
        index = index,
        scrollOffset = -((availableSize - size) / 2),
    )
}
