/*
 * Suspends while animating the shared icon-and-text scale to the target value with the given
 * tween, so callers can run it in sequence with the translation animations.
 */
package net.quamera.customer.activities.booking

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

internal suspend fun animateIconAndTextScale(
    iconAndTextScale: Animatable<Float, AnimationVector1D>,
    targetIconAndTextScaleValue: Float,
    translationAnimationSpec: TweenSpec<Float>,
) {
    iconAndTextScale.animateTo(
        targetValue = targetIconAndTextScaleValue,
        animationSpec = translationAnimationSpec
    )
}
