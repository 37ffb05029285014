package net.quamera.common.ui.images

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine for a double tap — animates zoom to the target value.
 */
private class AsyncImageWithGesturesAnimateZoom(
    private val zoom: Animatable<Float, AnimationVector1D>,
    private val targetZoom: Float,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Suspends until zoom reaches targetZoom or another animation on zoom interrupts it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        zoom.animateTo(targetZoom)
    }
}
