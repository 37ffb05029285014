/*
 * Names fixed gradient brushes that are built from hard-coded colors when an entry is called in
 * composition, so unlike QuameraColor they ignore the theme.
 */
package net.quamera.common.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

enum class QuameraGradient {
    GradientSea,

    GradientPurple,

    GradientBlack,

    GradientTealToSourGreen,
    ;

    @Composable
    operator fun invoke(): Brush = when (this) {
        // Infinite coordinates are replaced by the drawn size, so this runs from the top-right
        // corner to the bottom-left.
        GradientSea,
        -> Brush.linearGradient(
            0f to Color(0xFFC2EBFC),
            1f to Color(0xFF218CAC),
            start = Offset.Zero.copy(x = Offset.Infinite.x),
            end = Offset.Infinite.copy(x = 0f),
        )

        // Stops clamp: here the left 36% of the width is flat first color, and GradientBlack keeps
        // its bottom 36% flat last color.
        GradientPurple,
        -> Brush.horizontalGradient(
            0.36f to Color(0xFFC4AFFF),
            1f to Color(0xFF98B5FF),
        )

        GradientBlack,
        -> Brush.verticalGradient(
            0f to Color(0xFF12272C),
            0.64f to Color(0xFF202125),
        )

        GradientTealToSourGreen,
        -> Brush.horizontalGradient(
            0.4f to Color(0xFF0BA3AD),
            1f to Color(0xFFE2FD96),
        )
    }
}
