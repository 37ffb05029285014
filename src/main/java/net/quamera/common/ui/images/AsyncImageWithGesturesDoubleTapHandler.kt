/*
 * Wraps onDoubleTap as an (Offset) -> Unit so a gesture detector, which supplies only the tap
 * position, can trigger it; the animatables, scope and size states are captured once at
 * construction.
 */
package net.quamera.common.ui.images

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda (offset) -> Unit forwarding a double tap position to onDoubleTap.
 */
private class AsyncImageWithGesturesDoubleTapHandler(
    private val zoom: Animatable<Float, AnimationVector1D>,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val coroutineScope: CoroutineScope,
    private val containerSize: MutableState<Size>,
    private val imageSize: MutableState<Size>,
) : (Offset) -> Unit {
    override fun invoke(tapPosition: Offset) {
        // The size states are passed as MutableState rather than their values, so onDoubleTap can
        // read the sizes current at tap time.
        onDoubleTap(
            zoom = zoom,
            offsetX = offsetX,
            offsetY = offsetY,
            scope = coroutineScope,
            containerSize = containerSize,
            imageSize = imageSize,
            tapPosition = tapPosition,
        )
    }
}
