package net.quamera.customer.views.compose.explore

import androidx.compose.animation.core.animate
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset

/**
 * Offset of the explore header's collapsible section, from 0 (expanded) down to minus its height
 * (collapsed).
 */
class CollapsingHeaderState(initialOffsetPx: Float = 0f) {
    private val offset = mutableFloatStateOf(initialOffsetPx)
    private var collapsibleHeightPx = 0f

    val offsetPx: Float get() = offset.floatValue

    /**
     * Moves the header by [delta] and returns the part it took. Upward deltas collapse it; downward
     * deltas expand it only when [listAtTop].
     */
    fun onScroll(delta: Float, listAtTop: Boolean, collapsibleSectionHeightPx: Float): Float {
        collapsibleHeightPx = collapsibleSectionHeightPx
        if (delta > 0f && !listAtTop) return 0f
        val prev = offset.floatValue
        offset.floatValue = (prev + delta).coerceIn(-collapsibleSectionHeightPx, 0f)
        return offset.floatValue - prev
    }

    fun onPreScroll(available: Offset, listState: LazyListState, collapsibleSectionHeightPx: Float): Offset =
        Offset(0f, onScroll(available.y, !listState.canScrollBackward, collapsibleSectionHeightPx))

    /** Snaps a half-collapsed header to the nearer end. */
    suspend fun settle() {
        if (collapsibleHeightPx == 0f || offsetPx == 0f || offsetPx == -collapsibleHeightPx) return
        val target = if (-offsetPx / collapsibleHeightPx < 0.5f) 0f else -collapsibleHeightPx
        animate(offsetPx, target) { value, _ -> offset.floatValue = value }
    }

    suspend fun onScrollFinished() = settle()

    suspend fun animateExpand() {
        animate(offsetPx, 0f) { value, _ -> offset.floatValue = value }
    }

    fun reset() {
        offset.floatValue = 0f
    }

    companion object {
        val Saver: Saver<CollapsingHeaderState, Float> = Saver(
            { it.offsetPx },
            { CollapsingHeaderState(it) }
        )
    }
}

@Composable
fun rememberCollapsingHeaderState(): CollapsingHeaderState =
    rememberSaveable(saver = CollapsingHeaderState.Saver) { CollapsingHeaderState() }
