/*
 * Shows a horizontally swipeable row of images loaded from URLs, clipped to rounded corners, with
 * an animated dot indicator over the bottom edge when there is more than one image. The pager
 * creates the PagerState and the indicator only reads it, so the dots slide and resize with the
 * pager's fractional scroll position. The caller hears about page changes only after a swipe
 * settles, through an optional callback. A preview renders the pager inside the app theme.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.flow.drop
import kotlin.math.abs
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * Default height given to both the pager and each image inside it.
 */
val IMAGE_HEIGHT_FOR_LARGE_GALLERY = 220.dp

/**
 * Renders nothing for an empty URL list. beyondViewportPageCount sets how many off-screen pages
 * stay composed on each side, so neighbouring images can start loading before they are swiped into
 * view. onPageChange receives the zero-based index of each newly settled page.
 */
@Composable
fun ImageHorizontalPager(
    params: ImageHorizontalPagerParams,
    imageHeight: Dp = IMAGE_HEIGHT_FOR_LARGE_GALLERY,
    beyondViewportPageCount: Int = 1,
    contentScale: ContentScale = ContentScale.Crop,
    cornerRadius: Dp = 8.dp,
    modifier: Modifier = Modifier,
    onPageChange: ((Int) -> Unit)? = null,
) {
    val imageUrls = params.imageUrls
    if (imageUrls.isEmpty()) return

    Box(modifier = modifier.clip(shape = RoundedCornerShape(cornerRadius))) {
        val pagerState = rememberPagerState { imageUrls.size }

        if (onPageChange != null) {
            LaunchedEffect(pagerState) {
                // settledPage changes only once scrolling stops, so pages passed during a fling
                // are not reported. drop(1) skips the value the flow emits at start, so the
                // callback fires only on later changes and not for the first page shown.
                snapshotFlow { pagerState.settledPage }
                    .drop(1)
                    .collect {
                        onPageChange(it)
                    }
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().height(imageHeight),
            beyondViewportPageCount = beyondViewportPageCount
        ) { page ->
            ImageFromSource(
                source = ImageSource.Url(imageUrls[page]),
                modifier = Modifier.fillMaxWidth().height(imageHeight),
                contentScale = contentScale,
                previewPlaceholder = R.drawable.example_cover
            )
        }

        // A single image gets no indicator.
        if (params.imageUrls.size > 1) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp),
            )
        }
    }
}

@Composable
private fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    dotCount: Int = 5,
    dotSize: Dp = 6.dp,
    space: Dp = 5.dp,
    edgeDotSize: Dp = 4.dp,
    activeDotColor: Color = QuameraTheme.colors.contentWhite,
    dotColor: Color = activeDotColor.copy(alpha = 0.5f),
) {
    val pageCount = pagerState.pageCount
    if (pageCount <= 0) return

    // With fewer pages than dots, every page gets a dot and the canvas narrows. For five 6dp dots
    // with 5dp gaps the width is 30 + 20 = 50dp.
    val dotCount = minOf(dotCount, pageCount)
    val width = dotSize * dotCount + space * (dotCount - 1)
    // midIndex is the slot the current page occupies while the window scrolls, 2 for five dots.
    // maxScroll is how far the window can shift: 8 pages with 5 dots gives 3, and it is 0 when all
    // pages fit.
    val midIndex = (dotCount - 1) / 2f
    val maxScroll = (pageCount - dotCount).coerceAtLeast(0).toFloat()

    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(50))
            .background(color = QuameraTheme.colors.backgroundBlackOverlayLight)
            .padding(horizontal = 5.dp, vertical = 3.dp),
    ) {
        Canvas(
            modifier = Modifier.size(width = width, height = dotSize),
            onDraw = remember<DrawScope.() -> Unit>(pagerState, midIndex, maxScroll, dotSize, space, edgeDotSize, pageCount, dotColor, activeDotColor) {
                {
                    val currentPage = pagerState.currentPage + pagerState.currentPageOffsetFraction
                    // Offset of the visible window. With 8 pages and 5 dots, pages 0 to 2 give 0,
                    // page 4 gives 2 and pages 5 to 7 give 3.
                    val timelinePageOffset = (currentPage - midIndex).coerceIn(0f, maxScroll)
                    // Both factors ramp from 0 to 1 over the first page scrolled away from an end.
                    // The outer dot on a side with no hidden pages therefore stays full size: at
                    // offset 0 the left factor is 0, and the right factor is 1 when maxScroll is
                    // at least 1.
                    val leftSquash = (timelinePageOffset / 1f).coerceIn(0f, 1f)
                    val rightSquash = ((maxScroll - timelinePageOffset) / 1f).coerceIn(0f, 1f)
                    val dotWidthPx = (dotSize + space).toPx()
                    val dotSizePx = dotSize.toPx()
                    val edgeDotSizePx = edgeDotSize.toPx()
                    val centerX = size.width / 2
                    val centerY = size.height / 2

                    for (i in 0 until pageCount) {
                        // Dots are one pitch (size plus space) apart, shifted left by the window
                        // offset. Dots centred outside the canvas are skipped.
                        val dotCenterX = (i - timelinePageOffset) * dotWidthPx + dotSizePx / 2
                        if (dotCenterX < 0f || dotCenterX > size.width) continue
                        val distFromCenter = abs(dotCenterX - centerX) / dotWidthPx
                        // Dots within midIndex minus 1 pitches of the centre keep full size, which
                        // is the middle three of five. Farther dots shrink toward edgeDotSize,
                        // scaled by their side's factor. The outermost dot sits 2 pitches out, so
                        // with a factor of 1 it becomes 4dp.
                        val edgeSize = if (distFromCenter <= midIndex - 1f) {
                            dotSizePx
                        } else {
                            val edgeProgress = (distFromCenter - (midIndex - 1f)).coerceIn(0f, 1f)
                            val squash = if (dotCenterX < centerX) leftSquash else rightSquash
                            lerp(dotSizePx, edgeDotSizePx, edgeProgress * squash)
                        }
                        // Active dot smoothly grows based on proximity to current page
                        val dotSelectedProgress = (1f - abs(i - currentPage)).coerceIn(0f, 1f)
                        // Size and colour both blend toward the active style. Halfway through a
                        // swipe, each neighbouring page gets progress 0.5.
                        val dotDrawSize = lerp(edgeSize, dotSizePx, dotSelectedProgress)
                        val dotDrawColor = lerp(dotColor, activeDotColor, dotSelectedProgress)
                        drawCircle(
                            color = dotDrawColor,
                            radius = (dotDrawSize / 2),
                            center = Offset(dotCenterX, centerY)
                        )
                    }
                }
            },
        )
    }
}

@Preview
@Composable
private fun ImageHorizontalPagerPreview(
    @PreviewParameter(ImageHorizontalPagerPreviewProvider::class) params: ImageHorizontalPagerParams,
) {
    QuameraTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            ImageHorizontalPager(params = params)
        }
    }
}
