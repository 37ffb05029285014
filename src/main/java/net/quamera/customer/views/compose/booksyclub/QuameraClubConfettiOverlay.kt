/*
 * Draws looping confetti on a Canvas. A fixed-seed list of pieces is built for each content color,
 * a frame-clock effect publishes milliseconds since the first frame, and each draw pass places
 * every piece from that time alone, keeping no per-piece state between frames. A piece waits out
 * its start delay, then falls and spins from its start offset, and wraps back to the top every
 * fall duration.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import kotlin.random.Random

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.ui.booksyclub.QuameraClubColors

@Composable
fun QuameraClubConfettiOverlay(modifier: Modifier = Modifier) {
    val contentPrimary = QuameraTheme.colors.contentPrimary
    // The list is rebuilt when the theme color changes; the fixed seed keeps the layout and
    // timings, and only the third palette color differs.
    val pieces = remember(contentPrimary) {
        createConfettiPieces(contentPrimary)
    }
    val elapsedMillis = rememberAnimationElapsedMillis()

    Canvas(modifier = modifier) {
        // The extra margin lets pieces clear the bottom edge before they wrap.
        val fallDistancePx = size.height + ConfettiConfig.extraFallDistanceBelowScreen.toPx()
        pieces.forEach { piece ->
            drawConfettiPiece(
                piece = piece,
                elapsedMillis = elapsedMillis,
                canvasWidthPx = size.width,
                fallDistancePx = fallDistancePx,
            )
        }
    }
}

@Composable
private fun rememberAnimationElapsedMillis(): Long {
    val elapsedMillis = remember { mutableLongStateOf(0L) }

    LaunchedEffect(Unit) {
        // The first frame's timestamp is time zero, so elapsed time starts at 0.
        val animationStartNanos = withFrameNanos { it }
        while (true) {
            withFrameNanos { frameNanos ->
                elapsedMillis.longValue = (frameNanos - animationStartNanos) / 1_000_000L
            }
        }
    }

    // Reading the state here recomposes the caller every frame with a fresh value.
    return elapsedMillis.longValue
}

private fun DrawScope.drawConfettiPiece(
    piece: ConfettiPiece,
    elapsedMillis: Long,
    canvasWidthPx: Float,
    fallDistancePx: Float,
) {
    val pieceElapsedMillis = elapsedMillis - piece.startDelayMs
    // Pieces still within their start delay are not drawn yet, which staggers them.
    if (pieceElapsedMillis < 0L) return

    // Progress of the current fall cycle, repeating every fallDurationMs
    val fallProgress = (pieceElapsedMillis % piece.fallDurationMs).toFloat() / piece.fallDurationMs
    val centerX = piece.horizontalPositionRatio * canvasWidthPx
    // For example, 3500 ms into a 2000 ms fall, progress is 1500 / 2000 = 0.75, so the center lies
    // three quarters of fallDistancePx below the start offset.
    val centerY = piece.startYOffsetDp.dp.toPx() + fallProgress * fallDistancePx
    val rotationDegrees = piece.rotationStartDegrees + fallProgress * piece.rotationSpeedDegreesPerFall
    val widthPx = piece.widthDp.dp.toPx()
    val heightPx = piece.heightDp.dp.toPx()
    val pivot = Offset(centerX, centerY)

    val drawContext = drawContext
    val savedSize = drawContext.size
    // The rotation is set on the shared canvas, so it is saved and then restored in finally, even
    // if drawing throws, to keep it off the next piece.
    drawContext.canvas.save()
    try {
        drawContext.transform.rotate(rotationDegrees, pivot)

        when (piece.shape) {
            // Circles use only the width, as a diameter; heightPx applies only to rectangles.
            ConfettiShape.Circle -> drawCircle(
                color = piece.color,
                radius = widthPx / 2f,
                center = pivot,
            )
            ConfettiShape.Rectangle -> drawRect(
                color = piece.color,
                topLeft = Offset(
                    x = centerX - widthPx / 2f,
                    y = centerY - heightPx / 2f,
                ),
                size = Size(widthPx, heightPx),
            )
        }
    } finally {
        drawContext.canvas.restore()
        drawContext.size = savedSize
    }
}

private fun createConfettiPieces(contentPrimaryColor: Color): List<ConfettiPiece> {
    val random = Random(150)
    val confettiColors = listOf(
        QuameraClubColors.Teal,
        QuameraClubColors.Blue,
        contentPrimaryColor,
    )

    return List(150) {
        ConfettiPiece(
            horizontalPositionRatio = random.nextFloatInRange(ConfettiConfig.horizontalPositionRatioRange),
            startYOffsetDp = random.nextFloatInRange(ConfettiConfig.startYOffsetRangeDp),
            widthDp = random.nextFloatInRange(ConfettiConfig.pieceWidthRangeDp),
            heightDp = random.nextFloatInRange(ConfettiConfig.pieceHeightRangeDp),
            color = confettiColors.random(random),
            shape = ConfettiShape.entries.random(random),
            fallDurationMs = random.nextLongInRange(ConfettiConfig.fallDurationRangeMs),
            startDelayMs = random.nextLongInRange(ConfettiConfig.startDelayRangeMs),
            rotationStartDegrees = random.nextFloatInRange(ConfettiConfig.rotationStartRangeDegrees),
            rotationSpeedDegreesPerFall = random.nextFloatInRange(
                ConfettiConfig.rotationSpeedRangeDegreesPerFall,
            ),
        )
    }
}

/**
 * Scales nextFloat's [0, 1) onto the range, so the end is never reached; for 4f..8f, a draw of 0.5
 * gives 6.
 */
private fun Random.nextFloatInRange(range: ClosedFloatingPointRange<Float>): Float =
    nextFloat() * (range.endInclusive - range.start) + range.start

/**
 * Adds 1 because nextLong excludes its upper bound, so range.last becomes reachable; 0..500
 * becomes nextLong(0, 501).
 */
private fun Random.nextLongInRange(range: LongRange): Long =
    nextLong(range.first, range.last + 1L)

@PreviewLightDark
@Composable
private fun QuameraClubConfettiOverlayPreview() {
    QuameraTheme {
        QuameraClubConfettiOverlay()
    }
}
