/*
 * Suspends while sliding the people-also-booked block up from its off-screen position by its own
 * height plus the navigation bar height.
 */
package net.quamera.customer.activities.booking

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlin.jvm.internal.Ref

internal suspend fun animatePeopleAlsoBookedTranslationY(
    peopleAlsoBookedTranslationY: Animatable<Float, AnimationVector1D>,
    peopleAlsoBookedSize: Ref.IntRef,
    navBarHeight: Float,
    translationAnimationSpec: TweenSpec<Float>
) {
    // Example: placed at screen 2000 plus bar 100, a 600-high block gets -700. Its top lands at
    // 1400 and its bottom at 2000.
    peopleAlsoBookedTranslationY.animateTo(
        targetValue = -peopleAlsoBookedSize.element.toFloat() - navBarHeight,
        animationSpec = translationAnimationSpec
    )
}
