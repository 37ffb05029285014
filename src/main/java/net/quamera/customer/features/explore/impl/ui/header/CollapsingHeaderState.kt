/*
 * Keeps a header's vertical offset between zero (fully shown) and minus its measured height,
 * driven by nested scroll events from the content below. Upward scrolls collapse the header before
 * the content moves, and downward scrolls the content leaves over expand it. After a fling,
 * leftover velocity drives a decay and then a snap to the nearer end. This runs as a job that a
 * new scroll or an expand cancels. The collapsible modifier supplies the height limit during
 * layout and shifts the header by the offset.
 */
package net.quamera.customer.features.explore.impl.ui.header

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.layout
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

class CollapsingHeaderState(
    private val flingDecay: DecayAnimationSpec<Float>,
    initialOffsetPx: Float = 0f,
) {
    /**
     * Zero is fully expanded and -collapseLimitPx fully collapsed; layout reads it, so changes
     * trigger a new layout.
     */
    private val offset = mutableFloatStateOf(initialOffsetPx)
    /**
     * Stays 0 until the first layout; it is not saved with the offset.
     */
    private var collapseLimitPx: Float = 0f
    /**
     * Kept so a new scroll or animateExpand can stop a running settle when the user takes over.
     */
    internal var settleJob: Job? = null

    val offsetPx get() = offset.floatValue

    private val collapsedFraction: Float
        get() = when {
            collapseLimitPx == 0f -> 0f
            else -> -offsetPx / collapseLimitPx
        }

    fun updateCollapseLimit(heightPx: Float) {
        collapseLimitPx = heightPx
        // Pulls the offset back into range when the header gets shorter, e.g. limit 200 to 150
        // with offset -180 gives -150.
        if (offsetPx < -heightPx) offset.floatValue = -heightPx
    }

    suspend fun animateExpand() {
        settleJob?.cancel()
        animate(offsetPx, 0f) { value, _ -> offset.floatValue = value }
    }

    // Moves the header by delta within [-collapseLimitPx, 0] and returns the part actually applied
    internal fun consume(delta: Float): Float {
        val prev = offset.floatValue
        offset.floatValue = (prev + delta).coerceIn(-collapseLimitPx, 0f)
        return offset.floatValue - prev
    }

    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            settleJob?.cancel()
            // Only upward movement (negative y) collapses the header here; whatever part is
            // applied is withheld from the content.
            if (available.y >= 0f) return Offset.Zero
            return Offset(0f, consume(available.y))
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            // Positive leftover means the content could not scroll further, so the header expands
            // with the rest.
            if (available.y <= 0f) return Offset.Zero

            return Offset(0f, consume(available.y))
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            return super.onPreFling(available)
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // Consumes none of the velocity; the header settles only after the content's own fling
            // is over.
            settle(available.y)
            return Velocity.Zero
        }
    }

    internal suspend fun settle(velocity: Float) {
        if (isSettled()) return

        coroutineScope {
            // coroutineScope waits for this job, so onPostFling returns once the header is at rest
            // or the job is cancelled.
            settleJob = launch {
                if (abs(velocity) > 1f) flingBy(velocity)
                if (!isSettled()) snapToNearestEnd()
            }
        }

    }

    internal suspend fun flingBy(velocity: Float) {
        var prev = 0f

        AnimationState(initialValue = 0f, initialVelocity = velocity).animateDecay(
            animationSpec = flingDecay,
            sequentialAnimation = false
        ) {
            // The decay value is the distance from the start, so each frame applies only its
            // change since the last frame.
            val diff = value - prev
            val remainder = diff - consume(diff)
            prev = value
            // More than half a pixel left unapplied means the header reached an end, so the decay
            // stops.
            if (abs(remainder) > 0.5f) cancelAnimation()
        }
    }

    internal suspend fun snapToNearestEnd() {
        // E.g. limit 200, offset -120: fraction 0.6, animates to -200; at -80 (0.4) it animates to
        // 0.
        val targetRatio = if (collapsedFraction < 0.5f) 0f else -collapseLimitPx
        animate(initialValue = offsetPx, targetValue = targetRatio) { value, _ ->
            offset.floatValue = value
        }
    }

    /**
     * With limit 200, offset -1 gives 0.005 and counts as settled, but the collapsed end needs
     * exactly -200.
     */
    internal fun isSettled() = collapsedFraction < 0.01f || collapsedFraction == 1f

    companion object {
        /**
         * Only the offset is saved; the decay spec is passed in again on restore.
         */
        fun saver(flingDecay: DecayAnimationSpec<Float>): Saver<CollapsingHeaderState, Float> = Saver(
            { it.offsetPx },
            { CollapsingHeaderState(flingDecay = flingDecay, initialOffsetPx = it) }
        )
    }
}

/**
 * A header state kept across configuration changes; new [inputs] start it expanded again.
 */
@Composable
fun rememberCollapsingHeaderState(vararg inputs: Any?): CollapsingHeaderState {
    val flingDecay = rememberSplineBasedDecay<Float>()
    return rememberSaveable(*inputs, saver = CollapsingHeaderState.saver(flingDecay)) {
        CollapsingHeaderState(flingDecay = flingDecay)
    }
}

/**
 * Gives the content's full height to [state] as its collapse limit, then shows the content moved
 * up by the state's offset, with the hidden part clipped away.
 */
fun Modifier.collapsible(state: CollapsingHeaderState): Modifier = clipToBounds().layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    state.updateCollapseLimit(placeable.height.toFloat())
    val offset = state.offsetPx.roundToInt()
    // Height 300 and offset -120 give a 180 px slot with content placed at y=-120, so its top 120
    // px are clipped.
    layout(placeable.width, (placeable.height + offset).coerceAtLeast(0)) {
        placeable.place(0, offset)
    }
}
