/*
 * Draws a tappable button whose outline is a dashed stroke, shaped as a circle or a rounded
 * rectangle. The content is an optional icon above a centred text label. DashedButtonParams
 * supplies the shape, the text, the icon id and the click callback. One shape value drives three
 * things, so they stay the same: the clip, the filled background and the dashed outline. The
 * private previews show both shapes at the normal font scale and at custom font scales.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

@Composable
fun DashedButton(params: DashedButtonParams, modifier: Modifier = Modifier) {
    // The same shape clips the ripple and the touch area and fills the background, and the
    // rectangle's 8.dp corners match the radius used when drawing the outline.
    val shape = when (params.shape) {
        DashedButtonParams.Shape.CIRCLE -> CircleShape
        DashedButtonParams.Shape.RECTANGLE -> RoundedCornerShape(8.dp)
    }

    val color = QuameraTheme.colors.contentTertiary
    val endStrokeWidth = 2.dp
    val dashIntervals = 4.dp
    // The phase is passed to the dash effect as raw pixels, while the dash lengths are converted
    // from dp.
    val phase = 10f
    val radius = 8.dp
    val sizeOffset = 1.dp

    val density = LocalDensity.current
    // The stroke is built in pixels through the current density, and the dash intervals are 4.dp
    // on and 4.dp off.
    val stroke = Stroke(
        width = with(density) { endStrokeWidth.toPx() },
        pathEffect =
            PathEffect.dashPathEffect(
                intervals =
                    floatArrayOf(
                        with(density) { dashIntervals.toPx() },
                        with(density) { dashIntervals.toPx() },
                    ),
                phase = phase,
            ),
    )

    // A new click lambda is made only when params is no longer equal to its earlier value, and it
    // calls whatever onClick the current params holds.
    val onClick = remember(params) { { params.onClick() } }

    Box(
        modifier = modifier
            .clip(shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The draw block captures color, params and stroke, so it is remembered with those values
        // as keys.
        val drawCanvas: DrawScope.() -> Unit =
            remember(color, params, stroke) {
                {
                    // Inside the draw scope, size is the canvas size in pixels, converted to dp
                    // here so the dp offsets below can be subtracted directly.
                    val dashedButtonSize = size.toDpSize()

                    // Inset by the offset on both sides so the dashed outline stays inside the bounds
                    val width = dashedButtonSize.width - sizeOffset * 2
                    // For the 160 by 120 dp preview this gives a 158 by 118 dp outline, drawn from
                    // a 1 dp top-left offset.
                    val height = dashedButtonSize.height - sizeOffset * 2

                    when (params.shape) {
                        // drawCircle centres on the canvas by default, and the radius comes from
                        // the width only, so a 160 dp box gets a 79 dp radius.
                        DashedButtonParams.Shape.CIRCLE ->
                            drawCircle(color = color, radius = (width / 2).toPx(), style = stroke)
                        DashedButtonParams.Shape.RECTANGLE ->
                            drawRoundRect(
                                color = color,
                                topLeft = Offset(sizeOffset.toPx(), sizeOffset.toPx()),
                                size = Size(width.toPx(), height.toPx()),
                                cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
                                style = stroke,
                            )
                    }
                }
            }

        // The canvas fills the box and paints the background first, then the dashed outline, and
        // the Column declared after it is drawn on top.
        Canvas(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = QuameraTheme.colors.backgroundPrimary, shape = shape),
            onDraw = drawCanvas,
        )

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon size is 24.sp converted to dp, so the icon grows with the font scale just
            // as the label does.
            if (params.imageId != null) {
                Icon(
                    painter = painterResource(params.imageId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .size(24.sp.toDp()),
                    tint = QuameraTheme.colors.contentSecondary,
                )
            }
            // The test tag lets UI tests find the label.
            Text(
                text = params.text,
                modifier = Modifier.testTag("dashed_button_text"),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelS,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
@Preview
private fun DashedButtonPreview() {
    // Both preview variants are laid out side by side, separated by 24 dp.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        DashedButtonRectangle()
        Spacer(Modifier.width(24.dp))
        DashedButtonCircle()
    }
}

@Composable
@CustomFontScalePreviews
private fun DashedButtonCustomFontPreview() {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        DashedButtonRectangle()
        Spacer(Modifier.width(24.dp))
        DashedButtonCircle()
    }
}

@Composable
private fun DashedButtonRectangle() {
    // The rectangle preview is 160 by 120 dp and uses a no-op click handler.
    DashedButton(
        params =
            DashedButtonParams(
                text = "Add photos",
                shape = DashedButtonParams.Shape.RECTANGLE,
                imageId = R.drawable.misc_photo,
                onClick = remember { {} },
            ),
        modifier = Modifier.size(width = 160.dp, height = 120.dp),
    )
}

@Composable
private fun DashedButtonCircle() {
    // The circle preview is a 160 dp square, so the width-based radius fits it.
    DashedButton(
        params =
            DashedButtonParams(
                text = "Add photos",
                shape = DashedButtonParams.Shape.CIRCLE,
                imageId = R.drawable.misc_photo,
                onClick = remember { {} },
            ),
        modifier = Modifier.size(160.dp),
    )
}
