/*
 * Holds a raw Lottie resource id and an iteration count that loops forever by default.
 */
package net.quamera.common.ui

import androidx.annotation.RawRes
import com.airbnb.lottie.compose.LottieConstants

data class AnimationFromSourceParams(
    @RawRes val source: Int,
    val iterations: Int = LottieConstants.IterateForever,
)
