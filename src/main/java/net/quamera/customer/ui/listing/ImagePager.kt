/*
 * Shows a list of image URLs as a swipeable horizontal pager clipped to rounded corners, with a
 * dot indicator at the bottom center when there is more than one image. ImagePager owns the
 * PagerState and passes it to the private indicator. The indicator reads the current page and
 * offset fraction while drawing, so its dots move during a drag. The optional callback reports
 * settled page changes. An empty list renders a blank box of the same height instead.
 */
package net.quamera.customer.ui.listing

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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.drop
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import kotlin.math.abs
import kotlin.math.min

/**
 * Default height for the pager and for each image; it is public, so callers can reserve the same
 * space.
 */
val ImagePagerImageHeight = 220.dp

@Composable
fun ImagePager(
    imageUrls: ImmutableList<String>,
    modifier: Modifier = Modifier,
    imageHeight: Dp = ImagePagerImageHeight,
    beyondViewportPageCount: Int = 1,
    contentScale: ContentScale = ContentScale.Crop,
    cornerRadius: Dp = 8.dp,
    onPageChange: ((Int) -> Unit)? = null,
) {
    // Wrapping the callback lets the running collector call the latest lambda without restarting
    // the effect.
    val onPageChangeState = rememberUpdatedState(onPageChange)
    val shape = RoundedCornerShape(cornerRadius)

    // With no URLs there is nothing to page, so only a blank box of the pager's height is laid
    // out, and no clip or indicator is added.
    if (imageUrls.isEmpty()) {
        Box(modifier = modifier
            .fillMaxWidth()
            .height(imageHeight))

        return
    }

    Box(
        modifier = modifier
            .clip(shape = shape)
    ) {
        // The page count is read through a lambda, so it follows the list's current size.
        val pagerState = rememberPagerState(pageCount = { imageUrls.size })

        // The collector is composed only while a callback is present, and it is keyed on the pager
        // state.
        if (onPageChangeState.value != null) {
            LaunchedEffect(pagerState) {
                // snapshotFlow emits only when settledPage changes, and drop(1) skips the initial
                // page, so the callback fires only after the user actually settles on a different
                // page.
                snapshotFlow { pagerState.settledPage }
                    .drop(1)
                    .collect { page -> onPageChangeState.value?.invoke(page) }
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight),
            beyondViewportPageCount = beyondViewportPageCount
        ) { index ->
            ImageFromSource(
                source = ImageSource.Url(imageUrls[index]),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight),
                contentScale = contentScale,
                previewPlaceholder = R.drawable.example_avatar_image
            )
        }

        // A single image gets no indicator.
        if (imageUrls.size > 1) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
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
    dotColor: Color = activeDotColor.copy(alpha = 0.5f)
) {
    val pageCount = pagerState.pageCount
    // With no pages there are no dots to draw.
    if (pageCount <= 0) return

    // For example, 8 pages with 5 dots give 5 visible dots, a center index of 2 and a maximum
    // scroll of 3 pages; 3 pages give 3 dots and no scroll.
    val visibleDotCount = min(dotCount, pageCount)
    val indicatorSize = dotSize * visibleDotCount + space * (visibleDotCount - 1)
    // This is fractional for even counts: 4 dots give 1.5.
    val centerDotIndex = (visibleDotCount - 1) / 2f
    val maxScrollPages = (pageCount - visibleDotCount).coerceAtLeast(0).toFloat()

    val background = QuameraTheme.colors.backgroundBlackOverlayLight
    val sidePaddingDp = 5.dp
    val verticalPaddingDp = 3.dp

    // RoundedCornerShape(50) is 50 percent, which makes a pill behind the dots.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(50))
            .background(color = background)
            .padding(horizontal = sidePaddingDp, vertical = verticalPaddingDp)
    ) {
        Canvas(
            modifier = Modifier
                .size(indicatorSize, dotSize)
        ) {
            val pagerProgress = pagerState.currentPage + pagerState.currentPageOffsetFraction
            // Scroll the row of dots so the current page stays around the center dot
            val windowScrollPages = (pagerProgress - centerDotIndex).coerceIn(0f, maxScrollPages)
            // This ramps from 0 to 1 over the first page of window scroll, so left-edge dots
            // shrink only once pages are hidden to their left.
            val leftCompression = windowScrollPages.coerceIn(0f, 1f)
            // This mirrors the left side: it is 0 when the window has reached the last page, so
            // the rightmost dot returns to full size.
            val rightCompression = (maxScrollPages - windowScrollPages).coerceIn(0f, 1f)
            val stepPx = (dotSize + space).toPx()
            val dotSizePx = dotSize.toPx()
            val edgeDotSizePx = edgeDotSize.toPx()
            val yCenterPx = size.height / 2f
            val xCenterPx = size.width / 2f

            repeat(pageCount) { index ->
                val x = (index - windowScrollPages) * stepPx + dotSizePx / 2f
                // Dots for pages scrolled out of the window fall outside the canvas and are
                // skipped.
                if (x < 0f || x > size.width) return@repeat

                val distanceFromCenter = kotlin.math.abs(x - xCenterPx) / stepPx
                // With 5 dots the middle three stay full size, while the outer two shrink toward
                // edgeDotSize. At progress 4 of 8 the window scroll is 2, dot 2 lands at the left
                // edge and is drawn at 4dp.
                val sizePx = if (distanceFromCenter <= centerDotIndex - 1f) {
                    dotSizePx
                } else {
                    val compression = (distanceFromCenter - (centerDotIndex - 1f)).coerceIn(0f, 1f)
                    val compressionProgress = if (x < xCenterPx) leftCompression else rightCompression

                    lerp(dotSizePx, edgeDotSizePx, compression * compressionProgress)
                }
                // This is 1 on the exact current page and falls to 0 one page away, so size and
                // color blend while swiping.
                val selectedFraction = 1f - abs(index - pagerProgress).coerceIn(0f, 1f)
                // The selected dot grows back to full size even when it sits in a shrunken edge
                // slot.
                val indicatorSize = lerp(sizePx, dotSizePx, selectedFraction)
                val color = lerp(dotColor, activeDotColor, selectedFraction)

                drawCircle(
                    color = color,
                    radius = indicatorSize / 2f,
                    center = Offset(x, yCenterPx)
                )
            }
        }
    }
}

/**
 * Renders one preview for each list supplied by the provider.
 */
@Preview
@Composable
private fun ImagePagerPreview(
    @PreviewParameter(ImagePagerPreviewProvider::class) imageUrls: ImmutableList<String>
) {
    Box(modifier = Modifier.padding(16.dp)) {
        ImagePager(
            imageUrls = imageUrls
        )
    }
}
