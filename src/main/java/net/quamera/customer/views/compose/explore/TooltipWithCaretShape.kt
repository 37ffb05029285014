/*
 * Draws a tooltip outline made of a container shape and a small triangular caret on its top edge.
 * The two pieces are joined into one path, so the caret and the body come out as a single
 * Outline.Generic.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * caretSize.width is the width of the triangle's base and caretSize.height is how far its tip
 * rises above the top edge.
 */
internal data class TooltipWithCaretShape(
    val caretSize: DpSize = DpSize(24.dp, 6.dp),
    val containerShape: Shape = RoundedCornerShape(8.dp),
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The container fills the whole given size. The caret sits at negative y, so it reaches
        // outside that size.
        val pathShape = containerShape.createOutline(size, layoutDirection, density)
        val firstShapePath = Path().apply {
            addOutline(pathShape)
        }

        // Triangle centred on the top edge, pointing upwards
        val pointerShapePath = Path().apply {
            val width = with(density) { caretSize.width.toPx() }
            val height = with(density) { caretSize.height.toPx() }

            // For example, at density 1 with a width of 200 and a caret of 24 by 6, the base runs
            // from x 88 to 112 and the tip is at (100, -6).
            moveTo(size.width / 2 - width / 2, 0f)
            lineTo(size.width / 2 + width / 2, 0f)
            lineTo(size.width / 2, -height)
            close()
        }

        return Outline.Generic(
            path = Path().apply {
                // Union merges the triangle into the container's path, so there is one shape with
                // no separate contour where they overlap.
                op(
                    path1 = firstShapePath,
                    path2 = pointerShapePath,
                    operation = PathOperation.Union
                )
            }
        )
    }
}
