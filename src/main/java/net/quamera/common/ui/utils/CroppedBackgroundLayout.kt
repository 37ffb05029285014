/*
 * Measures the content with the incoming constraints and sizes the layout to the widest and
 * tallest content item. It then measures the background without limits and places it right-aligned
 * at the top, behind the content, which sits at the top-left corner.
 */
package net.quamera.common.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

@Composable
fun CroppedBackgroundLayout(
    content: @Composable () -> Unit,
    background: @Composable () -> Unit
) {
    SubcomposeLayout { constraints ->
        val mainPlaceables = subcompose(SlotsEnum.Main) {
                content()
        }.map { it.measure(constraints) }

        val parentSize = mainPlaceables.fold(IntSize.Zero) { current, placable ->
            IntSize(
                max(current.width, placable.width),
                max(current.height, placable.height),
            )
        }

        // Constraints() sets no limits, so the background keeps its own size even when that is
        // larger than parentSize.
        val dependentPlaceables = subcompose(SlotsEnum.Dependent) {
            background()
        }.map { it.measure(Constraints()) }

        layout(parentSize.width, parentSize.height) {
            // The background is placed first so that the content draws over it.
            dependentPlaceables.forEach {
                val maxWidth = mainPlaceables.maxOfOrNull { it.width } ?: 0
                // For example, content 200 wide and background 300 wide give x = -100, which
                // pushes the background's left part outside the layout.
                val rightAlignedX = maxWidth - it.width
                it.placeRelative(rightAlignedX, 0)
            }
            mainPlaceables.forEach { it.placeRelative(0, 0) }
        }
    }
}
