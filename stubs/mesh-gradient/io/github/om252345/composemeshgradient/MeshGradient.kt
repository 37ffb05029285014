// Stand-in for compose-mesh-gradient (not served): paints each column of the mesh as a vertical gradient through its points' colours.
package io.github.om252345.composemeshgradient

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * [points] and [colors] hold [width] x [height] entries row by row, points in 0..1 of the area.
 */
@Composable
fun MeshGradient(
    modifier: Modifier,
    width: Int,
    height: Int,
    points: Array<Offset>,
    colors: Array<Color>,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                for (col in 0 until width) {
                    val column = (0 until height).map { row -> row * width + col }
                    val left = if (col == 0) 0f else (points[col - 1].x + points[col].x) / 2f
                    val right = if (col == width - 1) 1f else (points[col].x + points[col + 1].x) / 2f
                    val stops = column.map { i -> points[i].y.coerceIn(0f, 1f) to colors[i] }
                    drawRect(
                        brush = Brush.verticalGradient(*stops.toTypedArray(), startY = 0f, endY = size.height),
                        topLeft = Offset(left * size.width, 0f),
                        size = Size((right - left) * size.width, size.height),
                    )
                }
            }
    )
}
