/*
 * Draws the analyzing state: a nail illustration overlaid with four corner brackets, sparkle stars
 * and a scan band that sweeps up and down, plus a progress bar that fills over the minimum
 * analyzing duration. The overlays are stacked in one Box and each matches the parent's size.
 * Brackets and stars are placed relative to the largest centered square of that size. Each motion
 * is an infinite transition producing a linear 0..1 fraction that is mapped to offsets, opacity or
 * scale. With reduced motion the brackets stay still at full opacity, the stars and scan band are
 * not composed, and the progress bar starts full.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.PathParser

import kotlin.math.min

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.inspirationPhotoBrandHorizontalGradient
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.rememberReduceMotionEnabled

/**
 * Nail illustration with the scan line animation and corner bracket overlay shown while
 * an inspiration photo is being analyzed.
 *
 * Every overlay fills [Modifier.matchParentSize] of the enclosing box. The bracket spacing
 * is computed from the available size rather than hard-coded.
 */
@Composable
internal fun InspirationPhotoNailIllustrationWithScanLine(modifier: Modifier = Modifier) {
    // Read once and used twice: it turns off bracket motion and also decides whether the stars and
    // scan band are composed at all.
    val reduceMotion = rememberReduceMotionEnabled()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // This child is the only one that sizes the Box; the overlays use matchParentSize, so they
        // take the resulting size without changing it.
        InspirationPhotoNailIllustration(
            modifier = Modifier.fillMaxWidth(),
        )

        // The brackets stay composed even with reduced motion; the animate flag only pins their
        // opacity and offset.
        ScanCornerBracketsOverlay(
            animate = !reduceMotion,
            modifier = Modifier.matchParentSize(),
        )

        // Children draw in order, so the scan band is painted over the stars.
        if (!reduceMotion) {
            ScanStarsOverlay(
                modifier = Modifier.matchParentSize(),
            )

            ScanLineOverlay(
                modifier = Modifier.matchParentSize(),
            )
        }
    }
}

/**
 * Places four L-shaped brackets around the centered square, pulsing inward and brighter together.
 */
@Composable
private fun ScanCornerBracketsOverlay(
    animate: Boolean,
    modifier: Modifier = Modifier,
) {
    // Each tween runs half of CornerAnimationDurationMs and Reverse plays it back, so one
    // out-and-back pulse takes 1600 ms.
    val cornerTransition = rememberInfiniteTransition(label = "inspirationPhotoScanCorners")
    val cornerFraction by cornerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = CornerAnimationDurationMs / 2,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "inspirationPhotoScanCornerPulse",
    )
    // Opacity ranges from 0.45 to 1.0; at fraction 0.5 it is 0.45 + 0.275 = 0.725.
    val cornerAlpha = if (animate) {
        CornerPulseMinOpacity + (0.55f * cornerFraction)
    } else {
        1f
    }
    // The offset ranges from 0 to 3 dp and is later signed so every bracket moves toward the
    // center.
    val cornerOffset = if (animate) CornerPulseOffset * cornerFraction else 0.dp

    BoxWithConstraints(modifier = modifier) {
        // The brackets are anchored to the largest centered square inside the overlay.
        val square = minOf(maxWidth, maxHeight)
        // CornerOutset pushes the frame outward; in the 312 dp square preview, left is (312 - 312)
        // / 2 - 8 = -8 dp, so the brackets sit 8 dp outside the square.
        val left = (maxWidth - square) / 2 - CornerOutset
        val top = (maxHeight - square) / 2 - CornerOutset
        val boxSize = square + (CornerOutset * 2)
        // The arm length is subtracted because offset positions each bracket's top-left corner; in
        // the preview boxSize is 328 dp and bottom is -8 + 328 - 22 = 298 dp, so the bracket ends
        // at 320 dp.
        val bottom = top + boxSize - CornerArmLength
        val trailing = left + boxSize - CornerArmLength

        ScanCornerPosition.entries.forEach { position ->
            val positionX = when (position) {
                ScanCornerPosition.TOP_LEADING,
                ScanCornerPosition.BOTTOM_LEADING,
                -> left

                ScanCornerPosition.TOP_TRAILING,
                ScanCornerPosition.BOTTOM_TRAILING,
                -> trailing
            }
            val positionY = when (position) {
                ScanCornerPosition.TOP_LEADING,
                ScanCornerPosition.TOP_TRAILING,
                -> top

                ScanCornerPosition.BOTTOM_LEADING,
                ScanCornerPosition.BOTTOM_TRAILING,
                -> bottom
            }
            // Leading and top brackets move by plus the offset and trailing and bottom ones by
            // minus it, so all four close in on the center as the fraction rises.
            val offsetX = when (position) {
                ScanCornerPosition.TOP_LEADING,
                ScanCornerPosition.BOTTOM_LEADING,
                -> cornerOffset

                ScanCornerPosition.TOP_TRAILING,
                ScanCornerPosition.BOTTOM_TRAILING,
                -> -cornerOffset
            }
            val offsetY = when (position) {
                ScanCornerPosition.TOP_LEADING,
                ScanCornerPosition.TOP_TRAILING,
                -> cornerOffset

                ScanCornerPosition.BOTTOM_LEADING,
                ScanCornerPosition.BOTTOM_TRAILING,
                -> -cornerOffset
            }

            // Size is applied before offset, so each bracket is a CornerArmLength square whose
            // drawing is shifted without changing its layout size.
            ScanCornerBracket(
                position = position,
                alpha = cornerAlpha,
                modifier = Modifier
                    .size(CornerArmLength)
                    .offset(x = positionX + offsetX, y = positionY + offsetY),
            )
        }
    }
}

/**
 * Strokes one L shape whose two arms meet at the corner named by position.
 */
@Composable
private fun ScanCornerBracket(
    position: ScanCornerPosition,
    alpha: Float,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Stroke width is converted to pixels with the current density outside the Canvas.
    val strokeWidthPx = with(density) { CornerLineWidth.toPx() }
    Canvas(modifier = modifier) {
        // Only the width is read because the caller sizes the bracket as a square.
        val side = this.size.width
        val cornerPath = Path()
        // Each case draws along two edges of the square; TOP_LEADING, for example, goes from the
        // bottom-left up to the origin and then right to the top-right.
        when (position) {
            ScanCornerPosition.TOP_LEADING -> {
                cornerPath.moveTo(0f, side)
                cornerPath.lineTo(0f, 0f)
                cornerPath.lineTo(side, 0f)
            }
            ScanCornerPosition.TOP_TRAILING -> {
                cornerPath.moveTo(0f, 0f)
                cornerPath.lineTo(side, 0f)
                cornerPath.lineTo(side, side)
            }
            ScanCornerPosition.BOTTOM_LEADING -> {
                cornerPath.moveTo(0f, 0f)
                cornerPath.lineTo(0f, side)
                cornerPath.lineTo(side, side)
            }
            ScanCornerPosition.BOTTOM_TRAILING -> {
                cornerPath.moveTo(side, 0f)
                cornerPath.lineTo(side, side)
                cornerPath.lineTo(0f, side)
            }
        }
        drawPath(
            path = cornerPath,
            color = ScanLineColor.copy(alpha = alpha),
            style = Stroke(
                width = strokeWidthPx,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
            ),
        )
    }
}

/**
 * Draws a glowing band with a solid line through its middle that sweeps between the top and bottom
 * insets.
 */
@Composable
private fun ScanLineOverlay(modifier: Modifier = Modifier) {
    // One sweep takes ScanLineAnimationDurationMs and Reverse brings it back, so a full
    // down-and-up pass takes 2400 ms.
    val scanLineTransition = rememberInfiniteTransition(label = "inspirationPhotoScanLine")
    val scanLineFraction by scanLineTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = ScanLineAnimationDurationMs,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "inspirationPhotoScanLineProgress",
    )

    BoxWithConstraints(modifier = modifier) {
        val availableHeight = maxHeight
        // Travel is the height left after both insets and the band; at 312 dp it is 312 - 16 -
        // 33.35 - 16 = 246.65 dp.
        val travelDistance = availableHeight - ScanVerticalInset - ScanBandHeight - ScanVerticalInset
        // The band's top moves from 16 dp to 262.65 dp at 312 dp, so its bottom stops 16 dp above
        // the overlay's bottom.
        val lineOffset = ScanVerticalInset + (travelDistance * scanLineFraction)

        // Clip comes before background, so the glow is painted as a pill shape, and offset shifts
        // the band down from its top-center alignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ScanHorizontalInset)
                .height(ScanBandHeight)
                .align(Alignment.TopCenter)
                .offset(y = lineOffset)
                .clip(RoundedCornerShape(percent = 50))
                .background(ScanGlowColor),
            contentAlignment = Alignment.Center,
        ) {
            // The solid line is centered vertically in the band by the parent's contentAlignment.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ScanLineHeight)
                    .background(ScanLineColor),
            )
        }
    }
}

/**
 * Draws sparkle stars that fade and grow in one after another, each in its own time slot of a
 * shared cycle.
 */
@Composable
private fun ScanStarsOverlay(modifier: Modifier = Modifier) {
    // The path is remembered so it is parsed once; its coordinates span a 20-unit viewport,
    // matching SparkleViewportSize.
    val sparklePath = remember {
        PathParser.createPathFromPathData(
            "M10 0L11.5 8.5L20 10L11.5 11.5L10 20L8.5 11.5L0 10L8.5 8.5Z",
        ).asComposePath()
    }

    val starTransition = rememberInfiniteTransition(label = "inspirationPhotoScanStars")
    // Restart jumps the progress back to 0, so each star appears once per 2400 ms cycle in index
    // order.
    val starCycleProgress by starTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = StarCycleDurationMs, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "inspirationPhotoScanStarsProgress",
    )

    Canvas(modifier = modifier) {
        // The center of the largest centered square is the canvas center whatever the aspect
        // ratio.
        val side = min(this.size.width, this.size.height)
        val originX = (this.size.width - side) / 2
        val originY = (this.size.height - side) / 2
        val center = Offset(originX + (side / 2), originY + (side / 2))
        val baseSizePx = ScanStarSize.toPx()
        val starCount = ScanStarPlacements.size

        ScanStarPlacements.forEachIndexed { starIndex, placement ->
            val alpha = scanStarAlpha(starCycleProgress, starIndex, starCount)
            val scale = scanStarScale(starCycleProgress, starIndex, starCount)
            // The star size ranges from 0.85 to 1.0 times the 24 dp base.
            val starSizePx = baseSizePx * scale
            // This maps the 20-unit path to pixels; a full-size 24 dp star at density 2 is 48 px,
            // giving a scale of 2.4.
            val starScale = starSizePx / SparkleViewportSize
            // Half the star size is subtracted so each placement offset names the star's center,
            // not its corner.
            val topLeft = Offset(
                center.x + placement.horizontalOffset.toPx() - (starSizePx / 2),
                center.y + placement.verticalOffset.toPx() - (starSizePx / 2),
            )

            // Translate comes first and scaling pivots on the translated origin, so the path's
            // 20-unit box lands at topLeft with side starSizePx.
            withTransform(
                transformBlock = {
                    translate(left = topLeft.x, top = topLeft.y)
                    scale(scaleX = starScale, scaleY = starScale, pivot = Offset.Zero)
                },
            ) {
                drawPath(
                    path = sparklePath,
                    color = ScanStarColor.copy(alpha = alpha),
                    style = Fill,
                )
            }
        }
    }
}

/** Per-star appear/disappear schedule within the shared [StarCycleDurationMs]. */
private fun scanStarSlotBounds(starIndex: Int, starCount: Int): StarSlotBounds {
    // This is only reached from the per-star loop, so starCount is at least 1; with 3 stars, star
    // 1 gets the slot 0.333..0.667, fade-in ends at 0.4 and fade-out starts at 0.6.
    val slotWidth = 1f / starCount.toFloat()
    val slotStart = slotWidth * starIndex
    val slotEnd = slotStart + slotWidth
    return StarSlotBounds(
        start = slotStart,
        fadeInEnd = slotStart + (slotWidth * StarFadeFraction),
        fadeOutStart = slotStart + (slotWidth * StarFadeOutStartFraction),
        end = slotEnd,
    )
}

/**
 * Opacity is 0 outside the slot, rises linearly during fade-in, holds at 1, then falls linearly;
 * for star 1 of 3, progress 0.367 gives 0.5 and 0.633 gives 0.5.
 */
private fun scanStarAlpha(progress: Float, starIndex: Int, starCount: Int): Float {
    val bounds = scanStarSlotBounds(starIndex, starCount)
    // The end is exclusive, so at a shared boundary only the next star's slot matches.
    if (progress < bounds.start || progress >= bounds.end) return 0f
    return when {
        progress < bounds.fadeInEnd ->
            (progress - bounds.start) / (bounds.fadeInEnd - bounds.start)
        progress < bounds.fadeOutStart -> 1f
        else ->
            1f - ((progress - bounds.fadeOutStart) / (bounds.end - bounds.fadeOutStart))
    }
}

/**
 * Follows the same schedule as scanStarAlpha but maps it to StarHiddenScale..1; for star 1 of 3,
 * progress 0.367 gives 0.925.
 */
private fun scanStarScale(progress: Float, starIndex: Int, starCount: Int): Float {
    val bounds = scanStarSlotBounds(starIndex, starCount)
    if (progress < bounds.start || progress >= bounds.end) return StarHiddenScale
    return when {
        progress < bounds.fadeInEnd ->
            StarHiddenScale +
                ((progress - bounds.start) / (bounds.fadeInEnd - bounds.start)) *
                (1f - StarHiddenScale)
        progress < bounds.fadeOutStart -> 1f
        else ->
            1f - ((progress - bounds.fadeOutStart) / (bounds.end - bounds.fadeOutStart)) *
                (1f - StarHiddenScale)
    }
}

/**
 * Progress bar that fills over the minimum analyzing duration. With reduced motion it
 * starts out full.
 */
@Composable
internal fun InspirationPhotoAnalyzingProgressBar(modifier: Modifier = Modifier) {
    val reduceMotion = rememberReduceMotionEnabled()
    // The initial target is taken from reduceMotion at first composition, and animateFloatAsState
    // starts at it, so with reduced motion the bar is full at once.
    var targetProgress by remember { mutableFloatStateOf(if (reduceMotion) 1f else 0f) }
    // The tween uses the default easing of the Compose tween and lasts MINIMUM_DURATION in
    // milliseconds.
    val progress by animateFloatAsState(
        targetValue = targetProgress,
        animationSpec = tween(
            durationMillis = InspirationPhotoAnalyzingTiming.MINIMUM_DURATION.inWholeMilliseconds.toInt(),
        ),
        label = "inspirationPhotoAnalyzingProgress",
    )

    // This runs after the first composition, so the target moves from 0 to 1 and the fill animates
    // over the full duration. Because it is keyed on reduceMotion, it runs again if that setting
    // changes.
    LaunchedEffect(reduceMotion) {
        if (!reduceMotion) {
            targetProgress = 1f
        }
    }

    val brush = inspirationPhotoBrandHorizontalGradient()

    // The fixed 220 by 4 dp track is clipped to a pill shape, and CenterStart keeps the fill
    // growing from the start edge.
    Box(
        modifier = modifier
            .width(220.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(percent = 50)),
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(QuameraTheme.colors.backgroundSecondary),
        )
        // The fill width scales the track width; progress 0.5 gives 110 dp.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(220.dp * progress)
                .background(brush),
        )
    }
}

@Preview
@Composable
private fun InspirationPhotoAnalyzingProgressBarPreview() {
    QuameraCustomerTheme {
        InspirationPhotoAnalyzingProgressBar()
    }
}

/**
 * With a square preview, the centered square the brackets and stars use covers the whole box.
 */
@Preview(widthDp = 312, heightDp = 312)
@Composable
private fun InspirationPhotoNailIllustrationWithScanLinePreview() {
    QuameraCustomerTheme {
        InspirationPhotoNailIllustrationWithScanLine()
    }
}

/**
 * This is the full out-and-back time of the bracket pulse; each direction takes half of it.
 */
private const val CornerAnimationDurationMs = 1600
private const val CornerPulseMinOpacity = 0.45f
/**
 * This is the time for one direction of the scan sweep.
 */
private const val ScanLineAnimationDurationMs = 1200
/**
 * This is the whole star cycle, which is shared equally among all placements.
 */
private const val StarCycleDurationMs = 2400
/**
 * Stars grow from this fraction of full size and shrink back to it.
 */
private const val StarHiddenScale = 0.85f
/**
 * Fade-in takes this share of each star's slot.
 */
private const val StarFadeFraction = 0.2f
/**
 * Fade-out starts at this share of the slot, so the star holds full opacity for 0.2 to 0.8 of it.
 */
private const val StarFadeOutStartFraction = 0.8f

/** Side length of the sparkle path's viewport. */
private const val SparkleViewportSize = 20f
private val ScanLineColor = Color(0xFF287890)
/**
 * This has the same color channels as ScanLineColor with a far lower alpha, so the band shows as a
 * faint glow.
 */
private val ScanGlowColor = Color(0x12287890)
/**
 * This is the height of the glow pill; the solid line of ScanLineHeight is centered inside it.
 */
private val ScanBandHeight = 33.35.dp
private val ScanLineHeight = 3.57.dp
private val ScanVerticalInset = 16.dp
private val ScanHorizontalInset = 5.dp
/**
 * This is both the side of each bracket's square canvas and the length of each of its arms.
 */
private val CornerArmLength = 22.dp
/**
 * This is how far the bracket frame extends beyond the centered square on every side.
 */
private val CornerOutset = 8.dp
private val CornerLineWidth = 3.dp
private val CornerPulseOffset = 3.dp
private val ScanStarSize = 24.dp
private val ScanStarColor = Color(0xFFB0E791)

/** Offset of a scan star from the center of the largest centered square of the overlay. */
private data class ScanStarPlacement(
    val horizontalOffset: Dp,
    val verticalOffset: Dp,
)

/**
 * Each star is drawn in list order and gets one equal slot of StarCycleDurationMs, so three stars
 * get 800 ms each.
 */
private val ScanStarPlacements =
    listOf(
        ScanStarPlacement(
            horizontalOffset = (-6).dp,
            verticalOffset = 30.dp,
        ),
        ScanStarPlacement(
            horizontalOffset = (-23).dp,
            verticalOffset = (-8).dp,
        ),
        ScanStarPlacement(
            horizontalOffset = 28.dp,
            verticalOffset = 4.dp,
        ),
    )

/**
 * These are fractions of the star cycle, ordered start, fadeInEnd, fadeOutStart, end.
 */
private data class StarSlotBounds(
    val start: Float,
    val fadeInEnd: Float,
    val fadeOutStart: Float,
    val end: Float,
)

/** Corner the scan bracket is drawn at. */
private enum class ScanCornerPosition {
    // The brackets are composed in the order of these entries.
    TOP_LEADING,
    TOP_TRAILING,
    BOTTOM_LEADING,
    BOTTOM_TRAILING,
}
