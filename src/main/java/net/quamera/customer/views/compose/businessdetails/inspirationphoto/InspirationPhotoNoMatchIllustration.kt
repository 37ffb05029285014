/*
 * Draws an animated "no match" illustration: InspirationPhotoNailIllustration tilts around its
 * bottom-center while a light crack line grows across it, and four small stars twinkle around it
 * with staggered timing. One looping progress value from 0 to 1 drives every motion, and the
 * InspirationPhotoAnimationCycle functions turn it into a shake angle, crack trim, crack opacity
 * and star twinkle. When rememberReduceMotionEnabled is true, progress stays at 0, the crack is
 * drawn in full and fully opaque, the nail does not tilt, and the stars use the reduced-motion
 * twinkle.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.Path as ComposePath
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.PathParser
import kotlin.collections.listOf
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation.InspirationPhotoAnimationCycle
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation.InspirationPhotoNailIllustration
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation.inspirationPhotoNailIllustrationSize

private val IllustrationSize = 200.dp
private val CrackStrokeColor = Color(0xFFEEEDFE)
private val CrackLineWidth = 3.dp

/**
 * Crack vertices as fractions of the nail box's width and height, forming a zigzag close to the
 * horizontal center; in a 100 by 100 box the first point lands at (51, 23) and the last at (52,
 * 44).
 */
private val CrackPoints = listOf(
    Offset(0.51f, 0.23f),
    Offset(0.49f, 0.28f),
    Offset(0.53f, 0.33f),
    Offset(0.48f, 0.38f),
    Offset(0.52f, 0.44f),
)

/**
 * Star sizes and insets as ratios of the illustration size.
 * */
private val FloatingStarConfigurations = listOf(
    FloatingStarConfiguration(
        sizeRatio = 18f / 160f,
        topInsetRatio = 32f / 160f,
        leadingInsetRatio = 8f / 160f,
        trailingInsetRatio = null,
        fillColor = Color(0xFFB0E791),
        delayMs = 0L,
        alignEnd = false,
    ),
    FloatingStarConfiguration(
        sizeRatio = 14f / 160f,
        topInsetRatio = 18f / 160f,
        leadingInsetRatio = 54f / 160f,
        trailingInsetRatio = null,
        fillColor = Color(0xFF7B50FE),
        delayMs = 500L,
        alignEnd = false,
    ),
    FloatingStarConfiguration(
        sizeRatio = 15f / 160f,
        topInsetRatio = 24f / 160f,
        leadingInsetRatio = null,
        trailingInsetRatio = 14f / 160f,
        fillColor = Color(0xFF469DB1),
        delayMs = 1_000L,
        alignEnd = true,
    ),
    FloatingStarConfiguration(
        sizeRatio = 12f / 160f,
        topInsetRatio = 50f / 160f,
        leadingInsetRatio = null,
        trailingInsetRatio = 4f / 160f,
        fillColor = Color(0xFFB0E791),
        delayMs = 300L,
        alignEnd = true,
    ),
)

@Composable
fun InspirationPhotoNoMatchIllustration(modifier: Modifier = Modifier) {
    val reduceMotion = rememberReduceMotionEnabled()
    // Passing the negated flag means the infinite transition only runs while motion is allowed.
    val cycleProgress = rememberNoMatchCycleProgress(enabled = !reduceMotion)
    // The cycle functions return Doubles, which are narrowed to Float here for graphicsLayer and
    // drawing.
    val shakeAngle = if (reduceMotion) 0f else InspirationPhotoAnimationCycle.shakeAngle(cycleProgress).toFloat()
    val crackTrim = if (reduceMotion) 1f else InspirationPhotoAnimationCycle.crackTrim(cycleProgress).toFloat()
    val crackOpacity = if (reduceMotion) 1f else InspirationPhotoAnimationCycle.crackOpacity(cycleProgress).toFloat()
    // The star outline is parsed once and remembered, then shared by all four stars on every
    // frame; its coordinates span 0 to 20 on both axes.
    val floatingStarPath = remember {
        PathParser.createPathFromPathData(
            "M10 0L11.5 8.5L20 10L11.5 11.5L10 20L8.5 11.5L0 10L8.5 8.5Z",
        ).asComposePath()
    }

    Box(
        modifier = modifier.size(IllustrationSize),
        contentAlignment = Alignment.Center,
    ) {
        // The rotation sits on this inner box so the nail and the crack canvas tilt together,
        // while the star canvas outside it stays still.
        Box(
            modifier = Modifier
                .inspirationPhotoNailIllustrationSize()
                .graphicsLayer {
                    rotationZ = shakeAngle
                    // A pivot of (0.5, 1) is the bottom-center, so the shake swings the top of the
                    // box while the bottom edge stays in place.
                    transformOrigin = TransformOrigin(0.5f, 1f)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            InspirationPhotoNailIllustration(
                modifier = Modifier.fillMaxWidth()
            )

            // This is declared after the nail, so the crack draws on top of it, in coordinates
            // relative to the nail box.
            Canvas(modifier = Modifier.fillMaxSize()) {
                // The full crack path is rebuilt from the current canvas size on each draw, so the
                // crack scales with the box.
                val crackPath = buildCrackPath(size.width, size.height, CrackPoints)
                val crackPathMeasure = PathMeasure().apply {
                    setPath(crackPath, forceClosed = false)
                }
                // crackTrim is a fraction of the polyline's total length; for example, 0.5 reveals
                // the first half as measured along the segments, not by height.
                val visibleCrackLength = crackPathMeasure.length * crackTrim
                val visibleCrackPath = ComposePath()
                // Starting at distance 0 makes the crack grow from its top vertex toward its
                // bottom one.
                crackPathMeasure.getSegment(
                    startDistance = 0f,
                    stopDistance = visibleCrackLength,
                    destination = visibleCrackPath,
                    startWithMoveTo = true,
                )

                drawPath(
                    path = visibleCrackPath,
                    color = CrackStrokeColor.copy(alpha = crackOpacity),
                    style = Stroke(
                        width = CrackLineWidth.toPx(),
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                    ),
                )
            }
        }

        // Stars are drawn over the whole outer box, unaffected by the shake rotation.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Using the smaller side keeps the star ratios based on a square even if the incoming
            // modifier makes the box non-square.
            val minDimension = size.minDimension

            FloatingStarConfigurations.forEach { floatingStar ->
                drawFloatingStar(
                    drawScope = this,
                    illustrationSize = minDimension,
                    configuration = floatingStar,
                    cycleProgress = shiftedProgress(cycleProgress, floatingStar.delayMs),
                    reduceMotion = reduceMotion,
                    floatingStarPath = floatingStarPath,
                )
            }
        }
    }
}

@Composable
private fun rememberNoMatchCycleProgress(enabled: Boolean): Double {
    // Returning before the transition is created keeps it out of composition, so when motion is
    // enabled again the animation starts over from 0.
    if (!enabled) return 0.0

    return rememberActiveNoMatchCycleProgress().toDouble()
}

@Composable
private fun rememberActiveNoMatchCycleProgress(): Float {
    // The 5,000 ms linear restart here must match the 5,000.0 divisor in shiftedProgress for the
    // star delays to be correct in milliseconds.
    val transition = rememberInfiniteTransition(label = "inspirationPhotoNoMatchIllustration")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(5_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "inspirationPhotoNoMatchIllustrationProgress",
    )

    return progress
}

/**
 * Moves progress back by the delay as a fraction of the cycle and wraps it into the 0 to 1 range;
 * for example, progress 0.05 with 500 ms gives -0.05 + 1 = 0.95, and progress 0.3 with 300 ms
 * gives 0.24.
 */
private fun shiftedProgress(progress: Double, delayMs: Long): Double {
    val shifted = progress - delayMs.toDouble() / 5_000.0
    return if (shifted >= 0.0) {
        // Since progress never exceeds 1, this branch only has to fold an exact 1.0 back to 0.
        shifted % 1.0
    } else {
        shifted + 1.0
    }
}

private fun drawFloatingStar(
    drawScope: DrawScope,
    illustrationSize: Float,
    configuration: FloatingStarConfiguration,
    cycleProgress: Double,
    reduceMotion: Boolean,
    floatingStarPath: ComposePath,
) {
    // twinkle is a pair: first is used as the fill alpha and second as a size multiplier.
    val twinkle = if (reduceMotion) {
        InspirationPhotoAnimationCycle.reducedMotionStarTwinkle()
    } else {
        InspirationPhotoAnimationCycle.starTwinkle(cycleProgress)
    }
    val starSize = illustrationSize * configuration.sizeRatio
    // End-aligned stars are measured from the right edge; with a size of 200 the fourth star is 15
    // wide, its trailing inset is 5, and so left = 200 - 5 - 15 = 180.
    val left = if (configuration.alignEnd) {
        illustrationSize - illustrationSize * (configuration.trailingInsetRatio ?: 0f) - starSize
    } else {
        illustrationSize * (configuration.leadingInsetRatio ?: 0f)
    }
    val top = illustrationSize * configuration.topInsetRatio
    // The star path is drawn in a 20x20 viewBox.
    val scale = starSize / 20f * twinkle.second.toFloat()

    // Saving before the translate and scale lets restore undo both, so later stars start again
    // from the canvas origin.
    drawScope.drawContext.canvas.save()
    // The draw context size is captured here and written back after restore, so the scope reports
    // the same size after each star.
    val clip = drawScope.drawContext.size

    try {
        // Translating first and then scaling about the origin puts the path's (0, 0) corner at
        // (left, top) and grows the star away from that corner.
        drawScope.drawContext.transform.translate(
            left = left,
            top = top,
        )
        drawScope.drawContext.transform.scale(
            scaleX = scale,
            scaleY = scale,
            pivot = Offset.Zero,
        )
        drawScope.drawPath(
            path = floatingStarPath,
            color = configuration.fillColor.copy(alpha = twinkle.first.toFloat()),
            style = Fill,
        )
    } finally {
        drawScope.drawContext.canvas.restore()
        drawScope.drawContext.size = clip
    }
}

/**
 * Maps normalized points to pixels as an open polyline; for example, (0.51, 0.23) in a 120 by 160
 * box becomes (61.2, 36.8), and an empty list makes first() throw.
 */
private fun buildCrackPath(
    width: Float,
    height: Float,
    normalizedPoints: List<Offset>,
): ComposePath = ComposePath().apply {
    val startPoint = normalizedPoints.first()
    moveTo(startPoint.x * width, startPoint.y * height)

    normalizedPoints.drop(1).forEach { point ->
        lineTo(point.x * width, point.y * height)
    }
}

@Preview
@Composable
private fun InspirationPhotoNoMatchIllustrationPreview() {
    // The theme wrapper gives the preview the same theme context the app provides.
    QuameraCustomerTheme {
        InspirationPhotoNoMatchIllustration()
    }
}
