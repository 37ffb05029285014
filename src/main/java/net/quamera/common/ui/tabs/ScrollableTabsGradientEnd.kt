/*
 * Draws a 16 dp wide fade strip of the caller's height, going from the theme's transparent color
 * on the left to the given stop color on the right, so it suits a row's trailing edge. As an
 * extension on AnimatedVisibilityScope it can only be called inside AnimatedVisibility content,
 * though its body uses nothing from that scope.
 */
package net.quamera.common.ui.tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun AnimatedVisibilityScope.ScrollableTabsGradientEnd(
    gradientHeight: Dp,
    gradientStopColor: Color
) {
    // The horizontal gradient runs across the box's width: stop 0f is the left edge and 1f the
    // right edge, so the color grows stronger toward the right.
    Box(
        modifier = Modifier
            .width(16.dp)
            .height(gradientHeight)
            .background(
                brush = Brush.horizontalGradient(
                    0f to QuameraTheme.colors.transparent,
                    1f to gradientStopColor
                ),
            )
    )
}
