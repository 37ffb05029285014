/*
 * Draws a dashed rounded-rectangle outline behind a composable's content. The outline covers the
 * modifier's full measured size, with 8dp corners, a 1dp stroke and 4dp dashes separated by 4dp
 * gaps. These sizes are converted to pixels at draw time for the current density.
 */
package net.quamera.customer.utils.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

/**
 * Marked composable so the default border color can be read from QuameraTheme. The drawBehind
 * lambda itself runs during drawing.
 */
@Composable
fun Modifier.drawSignatureCanvas(
    borderColor: Color = QuameraTheme.colors.borderPrimary
): Modifier = drawBehind {
    drawRoundRect(
        color = borderColor,
        topLeft = Offset.Zero,
        size = size,
        cornerRadius = CornerRadius(8.dp.toPx()),
        style = Stroke(
            width = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(
                    4.dp.toPx(),
                    4.dp.toPx()
                ),
                phase = 0f
            )
        )
    )
}
