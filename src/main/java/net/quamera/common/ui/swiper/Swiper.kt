/*
 * Draws a row of circular position dots, one per item, with the dot at the current index drawn
 * larger. Colors come from the style's dot colors: a required content color and an optional
 * selected color and border color. Swiper picks each dot's size and color and hands them to
 * SwiperDot. SwiperDot paints the dot and adds the border only when one exists.
 */
package net.quamera.common.ui.swiper

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraPreviews

/**
 * The dots are centered vertically so the 12dp selected dot and the 8dp others share a midline. An
 * itemCount of zero draws nothing, and an index outside the range selects no dot.
 */
@Composable
fun Swiper(
    params: SwiperParams,
    modifier: Modifier = Modifier,
) {
    val colors = params.style.dotsColors

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(params.itemCount) { index ->
            val isSelected = index == params.currentItemIndex
            // For example, with itemCount 6 and currentItemIndex 2, only index 2 gets 12dp.
            val size = if (isSelected) 12.dp else 8.dp
            // The white style never uses a distinct selected color.
            val color = when {
                params.style == SwiperParams.DotsStyle.White -> colors.contentColor()
                // Without a selected color, the selected dot differs from the others only by size.
                isSelected -> colors.selectedColor?.invoke() ?: colors.contentColor()
                else -> colors.contentColor()
            }
            // The border color is the same for every dot, selected or not.
            SwiperDot(
                borderColor = colors.borderColor?.invoke(),
                contentColor = color,
                size = size,
            )
        }
    }
}

@Composable
private fun SwiperDot(
    borderColor: Color?,
    contentColor: Color,
    size: Dp,
) {
    // A null border adds an empty Modifier, so the dot is only a filled circle.
    Box(
        modifier = Modifier
            .size(size = size)
            .background(color = contentColor, shape = CircleShape)
            .then(if (borderColor != null) Modifier.border(width = 1.dp, color = borderColor, shape = CircleShape) else Modifier)
    )
}

/**
 * Each style is shown with a different selected index on a violet background.
 */
@QuameraPreviews
@Composable
private fun SwiperContent() {
    Column(
        modifier = Modifier
            .background(QuameraTheme.colors.backgroundViolet)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Swiper(SwiperParams(style = SwiperParams.DotsStyle.White, itemCount = 6, currentItemIndex = 0))
        Swiper(SwiperParams(style = SwiperParams.DotsStyle.Black, itemCount = 6, currentItemIndex = 1))
        Swiper(SwiperParams(style = SwiperParams.DotsStyle.Mixed, itemCount = 6, currentItemIndex = 2))
    }
}
