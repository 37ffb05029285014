/*
 * Draws one circular loyalty-card stamp from a StampParams. The colour type picks the border, fill
 * and text colours. A Canvas draws the outline, dashed for WHITE, and an optional inner disc. The
 * number or icon is then laid centred on top. StampPreview renders it once for each value from
 * StampPreviewParameterProvider.
 */
package net.quamera.customer.views.loyaltycards

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.QuameraPreview
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Both the Box size and the fill radius read this value, so the Canvas drawing assumes the stamp
 * is exactly this square.
 */
val StampSize = 50.dp

@Composable
fun Stamp(
    params: StampParams,
) {
    // Children stack in order, so the Canvas is painted first and the number or icon sits centred
    // above it.
    Box(
        Modifier
            .size(StampSize)
            .background(QuameraTheme.colors.transparent),
        contentAlignment = Alignment.Center
    ) {
        // WHITE and LIGHT_GRAY share the contentWhite border, while DARK_GRAY and GREEN share
        // contentPrimary.
        val borderColor = when (params.colorType) {
            StampParams.ColorType.WHITE,
            StampParams.ColorType.LIGHT_GRAY,
            -> QuameraTheme.colors.contentWhite

            StampParams.ColorType.DARK_GRAY -> QuameraTheme.colors.contentPrimary
            StampParams.ColorType.GREEN -> QuameraTheme.colors.contentPrimary
        }
        // A null fill means WHITE draws only its outline, because the second drawCircle is
        // skipped.
        val fillColor = when (params.colorType) {
            StampParams.ColorType.WHITE -> null
            StampParams.ColorType.LIGHT_GRAY -> QuameraTheme.colors.contentWhite
            StampParams.ColorType.DARK_GRAY -> QuameraTheme.colors.contentPrimary
            StampParams.ColorType.GREEN -> QuameraTheme.colors.backgroundPositiveLight
        }
        // Only WHITE uses contentWhite for its content, and every other type uses contentPrimary.
        val textColor = when (params.colorType) {
            StampParams.ColorType.WHITE -> QuameraTheme.colors.contentWhite
            else -> QuameraTheme.colors.contentPrimary
        }

        Canvas(modifier = Modifier.fillMaxSize()) {
            val borderWidth = 1.dp.toPx()
            val fillOffset = 3.dp.toPx()
            // The stroke is centred on the radius, so half the border width is taken off each
            // side. At 50dp with a 1dp border, the radius is 24.5dp and the stroke spans 24 to
            // 25dp.
            val radius = (size.minDimension - borderWidth) / 2f
            // Unstamped slots get a dashed outline
            val pathEffect = if (params.colorType == StampParams.ColorType.WHITE) {
                PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))
            } else {
                null
            }
            drawCircle(
                color = borderColor,
                radius = radius,
                style = Stroke(
                    width = borderWidth,
                    pathEffect = pathEffect,
                )
            )
            if (fillColor != null) {
                // The radius is 25 - 1 - 3 = 21dp, which leaves a 3dp gap inside the border's
                // inner edge at 24dp.
                drawCircle(
                    color = fillColor,
                    radius = StampSize.toPx() / 2 - borderWidth - fillOffset,
                )
            }
        }
        // The sealed Content makes this when exhaustive, so a new subtype must be given a branch
        // here.
        when (val content = params.content) {
            is StampParams.Content.Number -> {
                Text(
                    text = content.number.toString(),
                    color = textColor,
                    style = QuameraTheme.typography.headingXS,
                )
            }

            is StampParams.Content.Icon -> {
                Icon(
                    painter = painterResource(id = content.id),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = textColor
                )
            }
        }
    }
}

@QuameraPreview
@Composable
fun StampPreview(
    @PreviewParameter(StampPreviewParameterProvider::class) params: StampParams,
) {
    Stamp(params = params)
}
