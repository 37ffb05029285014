/*
 * Slides the icon-and-text block vertically so that it and the people-also-booked block end up
 * centred together on screen. It reads their sizes and the start offset from refs that are filled
 * in during layout.
 */
package net.quamera.customer.activities.booking

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlin.jvm.internal.Ref

internal suspend fun animateIconAndTextTranslationY(
    screenHeight: Float,
    iconAndTextSize: Ref.IntRef,
    peopleAlsoBookedSize: Ref.IntRef,
    iconAndTextTranslationY: Animatable<Float, AnimationVector1D>,
    iconAndTextStartY: Ref.IntRef, translationAnimationSpec: TweenSpec<Float>,
) {
    // Example: screen 2000, icon 400 and list 600 give -500. With a start offset of 800 the target
    // is -300, so the icon's top ends at 500.
    val targetTranslationY = -(screenHeight - iconAndTextSize.element - peopleAlsoBookedSize.element) / 2
    iconAndTextTranslationY.animateTo(
        targetValue = -iconAndTextStartY.element - targetTranslationY,
        animationSpec = translationAnimationSpec
    )
}
