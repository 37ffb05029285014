/*
 * Renders a wheel-style vertical picker: a LazyColumn of fixed-height text rows, padded so that
 * the row at firstVisibleItemIndex sits in a highlighted middle slot, with chevron arrows above
 * and below. Selector's effects handle snapping and reporting. When a scroll stops partway through
 * a row, it snaps to the nearer row. A snapshotFlow then reports each aligned index that differs
 * from currentPosition. Arrow, the row taps and the effects all drive the same LazyListState, and
 * the tap and arrow scrolls run in the one coroutine scope.
 */
package net.quamera.common.ui.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Rows, the highlight band and both gradient overlays all use this height, so the snapping
 * threshold is derived from it.
 */
internal val optionHeight = 48.dp
private val optionHalfHeight = optionHeight / 2

@Composable
fun Selector(
    params: SelectorParams,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
) {
    // The threshold is in pixels because firstVisibleItemScrollOffset is in pixels; for example,
    // 24dp at density 2 gives 48px.
    val optionHalfHeightPx = with(LocalDensity.current) { optionHalfHeight.toPx() }
    // Holds the last reported index and drives the row colors; starting at 0 means an initial
    // settle on index 0 triggers no callback.
    var currentPosition by remember { mutableIntStateOf(0) }
    // Lets the long-running collector call the latest callback without restarting the effect when
    // the lambda changes.
    val valueUpdateState = rememberUpdatedState(params.onValueUpdate)
    val scope = rememberCoroutineScope()

    // Effects do not run in inspection mode, so the selection is copied directly to give the
    // preview its highlight colors.
    if (LocalInspectionMode.current) {
        currentPosition = params.selectedItemIndex
    }

    // The null key runs this once when Selector enters composition; a negative selectedItemIndex
    // is clamped to row 0.
    LaunchedEffect(null) {
        lazyListState.animateScrollToItem(params.selectedItemIndex.coerceAtLeast(0))
    }

    // Restarts whenever scrolling starts or stops, which cancels the previous run's collector.
    LaunchedEffect(lazyListState.isScrollInProgress) {
        // A zero offset means a row is already aligned in the highlight, so no snap is needed.
        if (lazyListState.isScrollInProgress.not() && lazyListState.firstVisibleItemScrollOffset != 0) {
            // With a 48px half height, an offset of 30 keeps the current first visible row, while
            // an offset of 60 moves to the next one; the last item is never pushed further.
            val newPosition =
                if (
                    lazyListState.firstVisibleItemScrollOffset < optionHalfHeightPx ||
                    lazyListState.firstVisibleItemIndex == params.items.size - 1
                ) {
                    lazyListState.firstVisibleItemIndex
                } else {
                    (lazyListState.firstVisibleItemIndex + 1)
                }
            // This animation toggles isScrollInProgress itself, so the effect restarts; when it
            // finishes, the offset is 0 and no further snap happens.
            lazyListState.animateScrollToItem(newPosition)
        }

        // The filter drops emissions while a row is only partly scrolled, so only aligned indices
        // are reported; collect suspends until the effect restarts.
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .filter { lazyListState.firstVisibleItemScrollOffset == 0 }
            .collect {
                // Skips re-reporting an index that is already current, for example after the
                // effect restarts on the same row.
                if (lazyListState.firstVisibleItemIndex != currentPosition) {
                    valueUpdateState.value.invoke(lazyListState.firstVisibleItemIndex)
                    currentPosition = lazyListState.firstVisibleItemIndex
                }
            }
    }

    Column(
        modifier = modifier
            .background(QuameraTheme.colors.backgroundPrimary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Arrow(ArrowDirection.TOP, scope, lazyListState, "selector_top_arrow")

        // The list's vertical content padding equals the highlight's top padding, so at zero
        // offset the first visible item lands exactly on the highlight; this is why
        // firstVisibleItemIndex is treated as the selection.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Highlight behind the selected (middle) row
            Box(
                modifier = Modifier
                    .padding(top = optionHeight * (params.visibleItemCount / 2))
                    .height(optionHeight)
                    .fillMaxWidth()
                    .background(
                        color = QuameraTheme.colors.backgroundSecondary,
                        shape = RoundedCornerShape(8.dp)
                    )
            )
            // Main items LazyColumn
            LazyColumn(
                modifier = Modifier
                    .height(optionHeight * params.visibleItemCount)
                    .fillMaxWidth(),
                state = lazyListState,
                contentPadding = PaddingValues(vertical = optionHeight * (params.visibleItemCount / 2)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Every row is exactly optionHeight tall, which the snapping arithmetic relies on.
                itemsIndexed(params.items) { index, item ->
                    Text(
                        text = item,
                        modifier = Modifier
                            .height(optionHeight)
                            .wrapContentHeight()
                            .noRippleClickable {
                                // Scrolling the tapped row to first visible moves it into the
                                // highlight; the scroll-stop effect then reports it.
                                scope.launch { lazyListState.animateScrollToItem(index) }
                            },
                        color = when (index) {
                            // The two neighbours of the current selection get a secondary color
                            // and all other rows a tertiary one; colors follow currentPosition,
                            // which updates only after a scroll settles.
                            currentPosition - 1, currentPosition + 1 -> QuameraTheme.colors.contentSecondary
                            currentPosition -> QuameraTheme.colors.contentPrimary
                            else -> QuameraTheme.colors.contentTertiary
                        },
                        style = QuameraTheme.typography.labelL,
                    )
                }
            }
            // Gradient background
            VerticalGradientBackground(
                listOf(
                    QuameraTheme.colors.contentWhite,
                    QuameraTheme.colors.transparent
                ),
                Alignment.TopCenter
            )
            // Both gradients are drawn after the list, so they fade its top and bottom rows.
            VerticalGradientBackground(
                listOf(
                    QuameraTheme.colors.transparent,
                    QuameraTheme.colors.contentWhite
                ),
                Alignment.BottomCenter
            )
        }

        Arrow(ArrowDirection.BOTTOM, scope, lazyListState, "selector_bottom_arrow")
    }
}

/**
 * Steps one row up or down from the first visible index using Selector's scope, so the scroll-stop
 * effect then reports the new index. Any exception from the scroll is caught and printed inside
 * the launched coroutine rather than propagating.
 */
@Composable
private fun Arrow(
    direction: ArrowDirection,
    scope: CoroutineScope,
    lazyListState: LazyListState,
    testTag: String,
) {
    Box(
        modifier = Modifier
            .width(32.dp)
            .clickable {
                scope.launch {
                    try {
                        lazyListState.animateScrollToItem(lazyListState.firstVisibleItemIndex + if (direction == ArrowDirection.TOP) -1 else 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .testTag(testTag),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the icon depends on direction; the click handler computes the step separately.
        val icon = when (direction) {
            ArrowDirection.TOP -> R.drawable.control_chevron_up_small
            ArrowDirection.BOTTOM -> R.drawable.control_chevron_down_small
        }

        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = QuameraTheme.colors.contentSecondary
        )
    }
}

/**
 * Draws a one-row-tall gradient pinned to the top or bottom edge of the enclosing Box, over the
 * list.
 */
@Composable
private fun BoxScope.VerticalGradientBackground(
    colorsList: List<Color>,
    alignment: Alignment,
) {
    Box(
        modifier = Modifier
            .height(optionHeight)
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(colors = colorsList)
            )
            .align(alignment)
    )
}

/**
 * The list state starts at the selected index with zero offset, so the first frame already shows
 * the selection without the animated scroll.
 */
@Preview
@Composable
private fun SelectorPreview(
    @PreviewParameter(SelectorPreviewProvider::class) params: SelectorParams
) {
    Selector(params, lazyListState = LazyListState(params.selectedItemIndex, 0))
}
