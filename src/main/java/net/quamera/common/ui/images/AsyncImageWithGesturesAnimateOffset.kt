package net.quamera.common.ui.images

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine for a double tap — animates offsetX to the x of the target offset.
 */
private class AsyncImageWithGesturesAnimateOffset(
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val targetOffset: Offset,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Only the x coordinate is animated; targetOffset.y is not read here, so offsetY keeps its
     * value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
            offsetX.animateTo(targetOffset.x)
    }
}
