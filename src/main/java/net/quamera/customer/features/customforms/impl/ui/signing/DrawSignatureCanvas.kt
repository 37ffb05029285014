/*
 * Draws a dashed rounded border behind the modified content, sized to its bounds. The 1 dp stroke
 * is centred on the edge, so half of it falls outside the bounds; dashes alternate 4 dp drawn and
 * 4 dp gap.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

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
 * Composable so the default colour can be read from the theme; pass borderColor to override it.
 */
@Composable
internal fun Modifier.drawSignatureCanvas(
    borderColor: Color = QuameraTheme.colors.borderPrimary,
): Modifier = drawBehind {
    // Dashed rounded border around the signing area
    drawRoundRect(
        color = borderColor,
        topLeft = Offset.Zero,
        size = this.size,
        cornerRadius = CornerRadius(8.dp.toPx()),
        style = Stroke(
            width = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(4.dp.toPx(), 4.dp.toPx())
            )
        )
    )
}
