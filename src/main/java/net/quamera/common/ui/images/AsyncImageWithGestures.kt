/*
 * Shows an image loaded from a URL with Coil inside a Box and adds pinch zoom, pan, fling,
 * double-tap zoom and single-tap handling. The pointer handlers pass gesture deltas to onZoom,
 * onPan, onFling and onDoubleTap, which move three shared Animatables for zoom, x offset and y
 * offset. A graphicsLayer reads those Animatables to draw the result. Offset bounds are recomputed
 * from the image's layout size, the container size and the zoom whenever zoom changes, so panning
 * stays inside the scaled image's edges.
 */
package net.quamera.common.ui.images

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.ranges.coerceIn
import net.quamera.common.ui.utils.conditional

/**
 * Zoom that a double tap jumps to when the image is at or below the reset threshold.
 */
private const val DOUBLE_TAP_ZOOM = 3f
private const val DOUBLE_TAP_ZOOM_RESET_THRESHOLD = 1.5f
private const val MAX_ZOOM = 5f
private const val MIN_ZOOM = 1f

@Composable
fun AsyncImageWithGestures(
	imageUrl: String,
	modifier: Modifier = Modifier,
	onContainerClick: (() -> Unit) = {},
	onZoomStarted: (() -> Unit) = {}
) {
	// Every gesture helper launches its animations in this scope, so they are cancelled when the
	// composable leaves composition.
	val scope = rememberCoroutineScope()

	/**
	 * Contains the size of the container the image is displayed in.
	 * The image can be smaller than the container so those are not the same values.
	 */
	val containerSize: MutableState<Size> = remember { mutableStateOf(value = Size.Zero) }

	/**
	 * Contains the size of the image that was loaded into our [AsyncImage] composable
	 */
	val imageSize: MutableState<Size> = remember { mutableStateOf(value = Size.Zero) }

	/**
	 * Contains the intrinsic size of the currently loaded image
	 * (not affected by the ContentScale we use in [AsyncImage] composable)
	 */
	val loadedImageSize: MutableState<Size> = remember { mutableStateOf(value = Size.Zero) }


	/**
	 * True when the image height is bigger than its width relative to their respective sizes inside its container
	 */
	val imageVertical: Boolean by remember {
		derivedStateOf {
			val imageRatio = loadedImageSize.value.width / loadedImageSize.value.height
			val containerRatio = containerSize.value.width / containerSize.value.height
			// With zero sizes before layout or loading, 0/0 gives NaN and the comparison is false.
			// For example, a 1000x2000 image has ratio 0.5 and a 1080x1920 container has 0.5625,
			// so the image counts as vertical.
			return@derivedStateOf imageRatio < containerRatio
		}
	}

	// Clamping zoom to 1..5 here means snapTo and animateTo can never leave that range.
	val zoom: Animatable<Float, AnimationVector1D> = remember {
		Animatable(initialValue = 1f).apply { updateBounds(lowerBound = MIN_ZOOM, upperBound = MAX_ZOOM) }
	}
	// Bounds of zero keep the image centred at zoom 1; updateOffsetBounds widens them once the
	// image is zoomed in.
	val offsetX: Animatable<Float, AnimationVector1D> = remember { Animatable(initialValue = 0f).apply { updateBounds(lowerBound = 0f, upperBound = 0f) } }
	val offsetY: Animatable<Float, AnimationVector1D> = remember { Animatable(initialValue = 0f).apply { updateBounds(lowerBound = 0f, upperBound = 0f) } }

	// Reads targetValue instead of value, so the callback fires as soon as an animation toward a
	// zoom above 1 starts.
	val isZoomed = zoom.targetValue > 1.0f

	// Keyed on the boolean, so onZoomStarted runs once each time the image goes from unzoomed to
	// zoomed, not on every zoom step.
	LaunchedEffect(key1 = isZoomed) {
		if (isZoomed) {
			onZoomStarted()
		}
	}

	Box(
		modifier = modifier
			.onSizeChanged { containerSize.value = it.toSize() }
			.pointerInput(key1 = Unit) {
				awaitEachGesture {
					val velocityTracker = VelocityTracker()
					// Accepts a down that is already consumed, so this handler still runs
					// alongside the tap detector below.
					awaitFirstDown(requireUnconsumed = false)
					do {
						val event = awaitPointerEvent()
						val zoomChange = event.calculateZoom()
						if (zoomChange != 1f) {
							onZoom(zoom, scope, offsetX, offsetY, imageSize, containerSize, zoomChange)
						}
						// Panning and flinging only apply while the image is zoomed in
						if (zoom.value > MIN_ZOOM) {
							onPan(scope, offsetX, offsetY, event.calculatePan())
							event.changes.forEach { change ->
								velocityTracker.addPointerInputChange(change)
								change.consume()
							}
						}
					} while (event.changes.any { it.pressed })
					// Runs only after every pointer has lifted, using the velocity tracked while
					// the image was zoomed.
					if (zoom.value > MIN_ZOOM) {
						onFling(scope, offsetX, offsetY, velocityTracker.calculateVelocity())
					}
				}
			}
			.pointerInput(key1 = Unit) {
				// Kept in a separate pointerInput so that taps and double taps are detected next
				// to the zoom and pan loop.
				detectTapGestures(
					onDoubleTap = { tapPosition ->
						onDoubleTap(zoom, offsetX, offsetY, scope, containerSize, imageSize, tapPosition)
					},
					onTap = { onContainerClick() }
				)
			},
		contentAlignment = Alignment.Center
	) {
		AsyncImage(
			model = ImageRequest.Builder(LocalContext.current)
				.data(imageUrl)
				.crossfade(true)
				.build(),
			contentDescription = null,
			modifier = Modifier
				.matchParentSize()
				.conditional(
					condition = imageVertical,
					ifTrue = Modifier.wrapContentWidth(),
					ifFalse = Modifier.wrapContentHeight(),
				)
				.onSizeChanged { imageSize.value = it.toSize() }
				.graphicsLayer {
					// graphicsLayer scales around its centre by default, which is why the offset
					// bounds are symmetric around zero.
					scaleX = zoom.value
					scaleY = zoom.value
					translationX = offsetX.value
					translationY = offsetY.value
				},
			onSuccess = { loadedImage: AsyncImagePainter.State.Success ->
				val width = loadedImage.result.drawable.intrinsicWidth.toFloat()
				val height = loadedImage.result.drawable.intrinsicHeight.toFloat()
				loadedImageSize.value = Size(width = width, height = height)
			},
			contentScale = ContentScale.Fit,
		)
	}
}

/**
 * Gives how far the scaled image extends past the container on each side. For example, an image
 * 1000 wide at zoom 2 in a container 1080 wide gives (2000 - 1080) / 2 = 460. A negative result,
 * when the image is smaller than the container, becomes 0.
 */
private fun getMaxOffset(imageSize: MutableState<Size>, containerSize: MutableState<Size>, zoom: Float): Offset {
	val maxOffsetX = ((imageSize.value.width * zoom) - containerSize.value.width) / 2f
	val safeMaxOffsetX = max(maxOffsetX, 0f)

	val maxOffsetY = ((imageSize.value.height * zoom) - containerSize.value.height) / 2f
	val safeMaxOffsetY = max(maxOffsetY, 0f)

	return Offset(safeMaxOffsetX, safeMaxOffsetY)
}

private fun updateOffsetBounds(
	offsetX: Animatable<Float, AnimationVector1D>,
	offsetY: Animatable<Float, AnimationVector1D>,
	imageSize: MutableState<Size>,
	containerSize: MutableState<Size>,
	zoom: Float
) {
	val maxOffset: Offset = getMaxOffset(imageSize, containerSize, zoom)
	offsetX.updateBounds(lowerBound = -maxOffset.x, upperBound = maxOffset.x)
	offsetY.updateBounds(lowerBound = -maxOffset.y, upperBound = maxOffset.y)
}

/**
 * Bounds are set for the new zoom before snapTo. snapTo then clamps the zoom to the
 * MIN_ZOOM..MAX_ZOOM bounds of the Animatable.
 */
internal fun onZoom(
	zoom: Animatable<Float, AnimationVector1D>,
	scope: CoroutineScope,
	offsetX: Animatable<Float, AnimationVector1D>,
	offsetY: Animatable<Float, AnimationVector1D>,
	imageSize: MutableState<Size>,
	containerSize: MutableState<Size>,
	scale: Float
) {
	val newZoom = zoom.value * scale
	scope.launch {
		updateOffsetBounds(offsetX, offsetY, imageSize, containerSize, zoom = newZoom)
		zoom.snapTo(newZoom)
	}
}

/**
 * snapTo clamps each axis to the bounds set by updateOffsetBounds, so a drag stops at the image
 * edges.
 */
internal fun onPan(
	scope: CoroutineScope,
	offsetX: Animatable<Float, AnimationVector1D>,
	offsetY: Animatable<Float, AnimationVector1D>,
	panChange: Offset
) {
	scope.launch {
		offsetX.snapTo(offsetX.value + panChange.x)
		offsetY.snapTo(offsetY.value + panChange.y)
	}
}

internal fun onFling(scope: CoroutineScope, offsetX: Animatable<Float, AnimationVector1D>, offsetY: Animatable<Float, AnimationVector1D>, velocity: Velocity) {
	// The threshold sums the absolute x and y velocities, in pixels per second, so a slow release
	// ends the gesture without a fling.
	if (abs(velocity.x) + abs(velocity.y) < 1000) {
		// Ignore low fling velocities
		return
	}

	// Each axis decays in its own coroutine and stops when it comes to rest or reaches its offset
	// bound.
	scope.launch {
		offsetX.animateDecay(initialVelocity = velocity.x, animationSpec = exponentialDecay())
	}
	scope.launch {
		offsetY.animateDecay(initialVelocity = velocity.y, animationSpec = exponentialDecay())
	}
}

/**
 * Zooms in towards the tapped position, or resets zoom and offset when the image
 * is already zoomed in past the reset threshold.
 */
internal fun onDoubleTap(
	zoom: Animatable<Float, AnimationVector1D>,
	offsetX: Animatable<Float, AnimationVector1D>,
	offsetY: Animatable<Float, AnimationVector1D>,
	scope: CoroutineScope,
	containerSize: MutableState<Size>,
	imageSize: MutableState<Size>,
	tapPosition: Offset
) {
	val currentZoom = zoom.value
	// A zoom above 1.5 resets to 1. For example, zoom 2 goes to 1, while zoom 1.2 goes to 3.
	val targetZoom = if (currentZoom > DOUBLE_TAP_ZOOM_RESET_THRESHOLD) MIN_ZOOM else DOUBLE_TAP_ZOOM

	val targetOffset = when (targetZoom) {
		MIN_ZOOM -> Offset.Zero // reset origin when zooming out
		else -> {
			// Offset comes in as the absolute position relative to the origin (top left of the container).
			val tappedRelativeX = tapPosition.x - (containerSize.value.width / 2)
			val tappedRelativeY = tapPosition.y - (containerSize.value.height / 2)

			// For example, with a 1000x1000 container, a tap at (800, 500), zoom 1 and target 3,
			// the relative x is 300 and zoomChange is 2. That makes targetX -600, so the tapped
			// point stays under the finger: 300 * 3 - 600 = 300.
			val zoomChange = (targetZoom / currentZoom) - 1f

			var targetX: Float = offsetX.value - tappedRelativeX * zoomChange
			var targetY: Float = offsetY.value - tappedRelativeY * zoomChange

			// Clamps the target to the bounds at the new zoom. In the example above, the image is
			// 1000 wide, so the bound is (3000 - 1000) / 2 = 1000 and -600 is kept.
			val maxOffset: Offset = getMaxOffset(imageSize, containerSize, targetZoom)
			targetX = targetX.coerceIn(-maxOffset.x, maxOffset.x)
			targetY = targetY.coerceIn(-maxOffset.y, maxOffset.y)

			Offset(x = targetX, y = targetY)
		}
	}

	scope.launch {
		if (targetZoom != MIN_ZOOM) {
			// Bounds are widened before animating, so the offset animations can reach targets
			// outside the current, narrower bounds.
			updateOffsetBounds(offsetX, offsetY, imageSize, containerSize, targetZoom)
		}

		// Zoom and both offsets animate in parallel, and joinAll waits for all three to finish.
		listOf(
			launch { zoom.animateTo(targetZoom) },
			launch { offsetX.animateTo(targetOffset.x) },
			launch { offsetY.animateTo(targetOffset.y) },
		).joinAll()

		// When zooming out, bounds shrink back to zero only after the animations end, so the
		// offsets move to zero together with the zoom instead of being cut short mid-animation.
		if (targetZoom == MIN_ZOOM) {
			updateOffsetBounds(offsetX, offsetY, imageSize, containerSize, targetZoom)
		}
	}
}
