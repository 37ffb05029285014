/*
 * Builds the pointer-input block that turns one touch sequence into pan, zoom and fling calls on
 * shared offset and zoom animatables. The sequence runs from the first down until every pointer
 * lifts or another handler consumes a change. Motion accumulates until it passes the touch slop,
 * then each event's zoom and pan go to onZoom and onPan. A fling follows only when the sequence
 * never had more than one pointer.
 */
package net.quamera.common.ui.images

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler for a single pointer gesture: stops running offset animations on the first down,
 * applies pan/zoom once past the touch slop and flings after a single-pointer gesture.
 */
private fun asyncImageWithGesturesGestureHandler(
    coroutineScope: CoroutineScope,
    zoom: Animatable<Float, AnimationVector1D>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    imageSize: MutableState<Size>,
    containerSize: MutableState<Size>,
): suspend AwaitPointerEventScope.() -> Unit = {
    var totalZoom = 1f
    var pan = Offset.Zero
    var pastTouchSlop = false
    var maxPointers = 0
    val velocityTracker = VelocityTracker()

    awaitFirstDown(requireUnconsumed = false).also { downChange ->
        coroutineScope.launch {
            // Stopping here lets a new touch catch an image still gliding from an earlier
            // animation; it runs in a launched coroutine because stop suspends.
            offsetX.stop()
            offsetY.stop()
        }
        velocityTracker.addPosition(downChange.uptimeMillis, downChange.position)
    }

    do {
        val event = awaitPointerEvent()
        // A change consumed by another handler skips this event's processing and ends the loop.
        val canceled = event.changes.any { it.isConsumed }
        // Keeps the largest pointer count seen, so a pinch that ends with one finger still counts
        // as multi-touch and gets no fling.
        maxPointers = maxOf(maxPointers, event.changes.size)
        if (!canceled) {
            val zoomChange = event.calculateZoom()
            val panChange = event.calculatePan()
            event.changes.forEach {
                velocityTracker.addPosition(it.uptimeMillis, it.position)
            }
            if (!pastTouchSlop) {
                totalZoom *= zoomChange
                pan += panChange
                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                // Converts relative scale to pixels: totalZoom 1.1 with centroid size 200 gives
                // 0.1 × 200 = 20, compared with touchSlop like the pan distance.
                val zoomMotion = abs(1 - totalZoom) * centroidSize
                val panMotion = pan.getDistance()
                val touchSlop = viewConfiguration.touchSlop
                if (zoomMotion > touchSlop || panMotion > touchSlop) {
                    pastTouchSlop = true
                }
            }
            // A drag alone is applied only when zoom is not 1, so an unzoomed image ignores it;
            // any zoom change is applied.
            if (pastTouchSlop &&
                (zoomChange != 1f || (zoom.value != 1f && panChange != Offset.Zero))
            ) {
                if (zoomChange == 1f) {
                    onPan(
                        scope = coroutineScope,
                        offsetX = offsetX,
                        offsetY = offsetY,
                        panChange = panChange,
                    )
                } else {
                    // A pinch also moves the centroid, so this event's pan is applied after the
                    // zoom.
                    onZoom(
                        zoom = zoom,
                        scope = coroutineScope,
                        offsetX = offsetX,
                        offsetY = offsetY,
                        imageSize = imageSize,
                        containerSize = containerSize,
                        scale = zoomChange,
                    )
                    onPan(
                        scope = coroutineScope,
                        offsetX = offsetX,
                        offsetY = offsetY,
                        panChange = panChange,
                    )
                }
                // Consuming moved changes keeps enclosing scroll handlers from reacting to the
                // same motion.
                event.changes.forEach {
                    if (it.positionChanged()) {
                        it.consume()
                    }
                }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })

    if (maxPointers == 1) {
        onFling(
            scope = coroutineScope,
            offsetX = offsetX,
            offsetY = offsetY,
            velocity = velocityTracker.calculateVelocity(),
        )
    }
}
