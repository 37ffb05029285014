package net.quamera.common.ui.images

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Suspends until offsetY settles; the upper 32 bits of targetOffset are ignored.
 */
suspend fun animateOffsetTo(offsetY: Animatable<Float, AnimationVector1D>, targetOffset: Long) {
    // The y component of a packed offset is held in its low 32 bits
    offsetY.animateTo(Float.fromBits((targetOffset and 0xffffffffL).toInt()))
}
