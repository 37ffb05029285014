package net.quamera.common.ui.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object FocusBorderDefaults {
    val StrokeWidth: Dp = 4.dp
    /**
     * Outer radius of the border. With strokeCornerRadius, e.g. 4px corner and 4px stroke give a
     * 2px path radius, and 1px with 4px gives 0.
     */
    val CornerRadius: Dp = 4.dp

    /**
     * Corner radius for a stroke drawn centered on the border, never below `0`.
     */
    fun strokeCornerRadius(cornerRadiusPx: Float, strokeWidthPx: Float): Float =
        (cornerRadiusPx - strokeWidthPx / 2f).coerceAtLeast(0f)
}
