/*
 * Renders one 50dp loyalty-card stamp as a circular outline, an optional filled inner disc, and a
 * number or icon centred on top. Stamp first maps the StampParams colour type to three theme
 * colours for border, fill and content. The Canvas then draws the circles, and the Box's content
 * is emitted after it so it paints over them. The preview renders Stamp once for each value
 * supplied by StampPreviewParameterProvider.
 */
package net.quamera.customer.views.compose.loyaltycards

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

/**
 * Fixed edge length of a stamp; the inner disc radius is computed from this value directly rather
 * than from the canvas size.
 */
val StampSize = 50.dp

@Composable
fun Stamp(
    params: StampParams
) {
    // WHITE and LIGHT_GRAY share the tertiary border, so they differ only in fill and content
    // colour.
    val borderColor = when (params.colorType) {
        StampParams.ColorType.WHITE,
        StampParams.ColorType.LIGHT_GRAY -> QuameraTheme.colors.contentTertiary
        StampParams.ColorType.DARK_GRAY -> QuameraTheme.colors.contentSecondary
        StampParams.ColorType.GREEN -> QuameraTheme.colors.contentPositive
    }
    // Null means no inner disc is drawn, because the Canvas only fills inside fillColor?.let.
    val fillColor = when (params.colorType) {
        StampParams.ColorType.WHITE -> null
        StampParams.ColorType.LIGHT_GRAY -> QuameraTheme.colors.contentTertiary
        StampParams.ColorType.DARK_GRAY -> QuameraTheme.colors.contentSecondary
        StampParams.ColorType.GREEN -> QuameraTheme.colors.backgroundPositive
    }
    // WHITE has no fill, so its content takes the tertiary colour against the background; every
    // filled variant puts white content on its disc.
    val contentColor = when (params.colorType) {
        StampParams.ColorType.WHITE -> QuameraTheme.colors.contentTertiary
        else -> QuameraTheme.colors.contentWhite
    }
    // requiredSize forces 50dp regardless of incoming constraints, which keeps the canvas equal to
    // StampSize so both radius formulas agree.
    Box(
        modifier = Modifier
            .requiredSize(StampSize)
            .background(QuameraTheme.colors.backgroundPrimary),
        contentAlignment = Alignment.Center,
    ) {
        // The draw lambda is remembered, keyed on borderColor, params and fillColor, so it is
        // rebuilt only when one of them changes.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = remember(borderColor, params, fillColor) {
                {
                    // The outline radius is inset by half the stroke so the whole stroke stays
                    // inside the canvas; at 50dp it is centred at 24.5dp.
                    val strokeWidth = 1.dp.toPx()
                    val fillNotchWidth = 3.dp.toPx()
                    // Uncollected stamps get a dashed outline
                    drawCircle(
                        color = borderColor,
                        radius = size.minDimension / 2 - strokeWidth / 2,
                        style = Stroke(
                            width = strokeWidth,
                            pathEffect = if (params.colorType == StampParams.ColorType.WHITE) {
                                // Dashes and gaps are each 4dp long around the circle.
                                PathEffect.dashPathEffect(
                                    intervals = floatArrayOf(
                                        4.dp.toPx(),
                                        4.dp.toPx(),
                                    ),
                                )
                            } else {
                                null
                            },
                        ),
                    )
                    // The disc radius is 25dp - 1dp - 3dp = 21dp, which leaves a 3dp ring of
                    // background between the outline and the disc.
                    fillColor?.let { color ->
                        drawCircle(
                            color = color,
                            radius = StampSize.toPx() / 2 - strokeWidth - fillNotchWidth,
                        )
                    }
                }
            },
        )
        // Sealed Content makes this when exhaustive without an else branch.
        when (val content = params.content) {
            is StampParams.Content.Number -> Text(
                text = content.number.toString(),
                style = QuameraTheme.typography.headingM,
                color = contentColor,
            )
            is StampParams.Content.Icon -> Icon(
                painter = painterResource(id = content.id),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = contentColor
            )
        }
    }
}

/**
 * Shows each stamp variant from the parameter provider in the IDE preview.
 */
@Preview
@Composable
private fun StampPreview(
    @PreviewParameter(StampPreviewParameterProvider::class) params: StampParams,
) {
    Stamp(params)
}
