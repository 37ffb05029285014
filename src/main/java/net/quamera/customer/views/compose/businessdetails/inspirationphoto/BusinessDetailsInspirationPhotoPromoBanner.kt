package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * Inspiration photo promo banner with a gradient border.
 *
 * Tapping the try-it button rotates a sweep gradient once around the border
 * and then fires [onTryItClick]. When the user enables Reduce Motion (a11y
 * setting), the rotation is skipped and [onTryItClick] fires immediately.
 *
 * @param onTryItClick fires when the try-it button is tapped.
 * @param modifier Modifier for the banner container.
 */
@Composable
fun BusinessDetailsInspirationPhotoPromoBanner(
    onTryItClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    // This flag chooses the animation spec and the draw path, and it disables the try-it button.
    var isFrameAnimating by remember { mutableStateOf(false) }
    // Target angle of the frame rotation: 360deg while animating, 0deg otherwise.
    var rotationTarget by remember { mutableFloatStateOf(0f) }
    // Honors the user's OS-level Reduce Motion accessibility preference.
    val isReduceMotionEnabled = rememberReduceMotionEnabled()
    // On animation start we animate the swept-gradient rotation 0 -> 360deg.
    // On finish we snap back to 0deg with no animation so the next tap starts
    // from a clean angle.
    val animatedRotation by animateFloatAsState(
        targetValue = rotationTarget,
        animationSpec = if (isFrameAnimating) {
            // Linear easing keeps the angle proportional to time: 500 ms gives 90, 2000 ms gives
            // 360.
            tween(
                durationMillis = FrameAnimationDurationMs,
                easing = LinearEasing,
            )
        } else {
            // Snap applies the reset to 0 in one step, so the next tap starts from 0.
            snap()
        },
        label = "inspirationPhotoBannerFrameRotation",
    )
    // The same colour list feeds both the idle linear gradient and the rotating sweep gradient.
    val gradientColors = inspirationPhotoBrandColors()
    // Reads isFrameAnimating and the rotation inside the DrawScope so state
    // changes only invalidate the draw phase; idle frames use a static linear
    // gradient.
    val gradientDrawBehind: DrawScope.() -> Unit = {
        val borderStrokePx = BannerBorderWidth.toPx()
        val halfStroke = borderStrokePx / 2f
        val cornerRadiusPx = BannerCornerRadius.toPx()
        val strokeRect = Rect(
            left = halfStroke,
            top = halfStroke,
            right = size.width - halfStroke,
            bottom = size.height - halfStroke,
        )
        if (isFrameAnimating) {
            val canvas = drawContext.canvas
            val centerX = size.width / 2f
            val centerY = size.height / 2f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderStrokePx
                // Null positions spread the colours evenly around the full circle.
                shader = SweepGradient(
                    centerX,
                    centerY,
                    gradientColors.map { it.toArgb() }.toIntArray(),
                    null,
                ).apply {
                    val matrix = Matrix()
                    // The angle is in degrees around the banner centre. With linear easing, 1000
                    // ms into the 2000 ms tween gives 180.
                    matrix.setRotate(animatedRotation, centerX, centerY)
                    setLocalMatrix(matrix)
                }
            }
            // Paint shader with localMatrix not exposed in Compose Brush API —
            // use native canvas so the rotation applies to the border stroke.
            canvas.nativeCanvas.drawRoundRect(
                strokeRect.left,
                strokeRect.top,
                strokeRect.right,
                strokeRect.bottom,
                cornerRadiusPx,
                cornerRadiusPx,
                paint,
            )
        } else {
            // The idle border runs the same colours diagonally from the top-left to the
            // bottom-right corner.
            drawRoundRect(
                brush = Brush.linearGradient(
                    colors = gradientColors,
                    start = Offset.Zero,
                    end = Offset(size.width, size.height),
                ),
                topLeft = strokeRect.topLeft,
                size = strokeRect.size,
                cornerRadius = CornerRadius(cornerRadiusPx),
                style = Stroke(width = borderStrokePx),
            )
        }
    }
    // The drawBehind stroke fills exactly the outer BannerBorderWidth, and this padding keeps the
    // content inside it. The clip radius is the outer radius minus the border, 12dp - 3dp = 9dp,
    // so the content corners follow the inner edge of the stroke.
    Column(modifier = modifier
        .fillMaxWidth()
        .drawBehind(gradientDrawBehind)
        .padding(BannerBorderWidth)
        .clip(RoundedCornerShape(BannerCornerRadius - BannerBorderWidth))
        .background(QuameraTheme.colors.backgroundPrimary)
        .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Title row: sparkle icon + heading
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(net.quamera.customer.R.drawable.inspiration_photo_sparkle_icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            // Weight gives the text the remaining width, so the icon keeps its 16dp size.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.business_details_inspiration_photo_banner_content_match_my_look_title),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
        }
        // Body row: explanatory paragraph + dark action button
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The paragraph takes the width left over after the button's own size, and wraps
            // within it.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.business_details_inspiration_photo_banner_content_match_my_look_description),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            // Both enabled and the guard inside onClick block repeat taps. The lambda reads
            // isFrameAnimating through state, so it always sees the current value without being a
            // remember key.
            PrimaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(R.string.business_details_inspiration_photo_banner_button_try_it),
                    icon = IconParams(
                        iconId = R.drawable.control_right_arrow_small,
                        iconTint = QuameraColor.ContentWhite,
                    )
                ),
                size = ActionButtonParams.Size.Small,
                color = ActionButtonParams.PrimaryColor.Black,
                enabled = !isFrameAnimating,
                onClick = remember(coroutineScope, isReduceMotionEnabled, onTryItClick) {
                    {
                        // Guard: ignore re-taps while the frame is animating.
                        if (!isFrameAnimating) {
                            // The scope follows this composable. If the banner leaves composition
                            // during the delay, the coroutine is cancelled and onTryItClick is not
                            // called.
                            coroutineScope.launch {
                                // This must be set before rotationTarget changes, so the spec is
                                // already tween when the target becomes 360. It also turns on the
                                // sweep-gradient draw path and disables the button.
                                isFrameAnimating = true
                                // Under reduce motion nothing suspends between setting and
                                // clearing the flag, so the callback runs straight away.
                                if (!isReduceMotionEnabled) {
                                    // One full rotation of the frame.
                                    rotationTarget = 360f
                                    // Compose animateFloatAsState doesn't expose an
                                    // onAnimationEnd callback, so we delay by the
                                    // animation duration to know when to reset state.
                                    // Skipped under reduce-motion so onClick fires
                                    // immediately.
                                    delay(FrameAnimationDurationMs.milliseconds)
                                }
                                // The callback runs before the reset, so the button stays disabled
                                // until it returns. Clearing isFrameAnimating before
                                // rotationTarget switches the spec to snap, so the angle jumps
                                // from 360 back to 0 instead of spinning backwards for 2000 ms.
                                onTryItClick()
                                isFrameAnimating = false
                                rotationTarget = 0f
                            }
                        }
                    }
                },
            )
        }
    }
}

@Composable
private fun BusinessDetailsInspirationPhotoPromoBannerPreview() {
    QuameraCustomerTheme {
        BusinessDetailsInspirationPhotoPromoBanner(
            onTryItClick = {},
        )
    }
}

/** Duration (ms) of the single-rotation frame animation. */
private const val FrameAnimationDurationMs = 2_000
/** Outer border thickness of the gradient frame (3dp). */
private val BannerBorderWidth = 3.dp
/** Corner radius of the outer border. */
private val BannerCornerRadius = 12.dp
