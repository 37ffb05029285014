/*
 * Tracks a drag-to-reorder gesture over a lazy list, turning raw pointer deltas into a visual
 * offset for the dragged item and index swaps reported through onDrag. A gesture runs onDragStart,
 * then repeated onDrag calls, then onDragInterrupted; onDrag does nothing unless onDragStart found
 * a draggable item under the pointer. The dragged item's layout position is looked up again on
 * each read, so its offset stays correct after the list reorders. Near the viewport edges it
 * auto-scrolls through a single coroutine job, and on release the dropped item animates back to
 * its resting offset.
 */
package net.quamera.common.ui.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DragDropState internal constructor(
    val listState: LazyListState,
    private val scope: CoroutineScope,
    private val onDragStart: (Int) -> Unit,
    private val onDrag: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit,
    private val canDrag: (Int) -> Boolean
) {
    /**
     * Holds the running auto-scroll coroutine; onDrag launches a new one only when none is active.
     */
    private var overscrollJob: Job? = null

    /**
     * Total vertical pointer movement since the drag started; its sign decides the drag direction
     * in onDrag and checkOverscroll.
     */
    private var draggedDistance by mutableFloatStateOf(0f)

    private var currentlyDraggedItemInitialOffset by mutableIntStateOf(0)

    var currentlyDraggedItemIndex by mutableStateOf<Int?>(null)
        private set

    private val draggedItemInfo
        get() = currentlyDraggedItemIndex?.let { index ->
            listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        }

    private val LazyListItemInfo.offsetEnd: Int
        get() = this.offset + this.size

    /**
     * Initial offset plus distance, minus where the item is now laid out: starting at 200 and
     * dragged 50 while still laid out at 200 gives 50; if a swap moves it to 260, this gives -10.
     */
    val currentlyDraggedItemOffset: Float
        get() = draggedItemInfo
            ?.let { currentlyDraggedItemInitialOffset + draggedDistance - it.offset }
            ?: 0f

    /**
     * Replaced with a new Animatable on each release, so the old item's offset can be reset to
     * zero without touching the new drag's state.
     */
    var previouslyDraggedItemOffset = Animatable(0f)
        private set
    var previouslyDraggedItemIndex by mutableStateOf<Int?>(null)
        private set

    fun onDragStart(pointerOffset: Offset) {
        overscrollJob?.cancel()
        overscrollJob = null
        // Hit-tests the pointer's y against each visible item's start-to-end range.
        val draggedItem = listState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            pointerOffset.y.toInt() in item.offset..item.offsetEnd
        }
        // If nothing draggable is hit, no index is set, so later onDrag calls return at once.
        if (draggedItem != null && canDrag(draggedItem.index)) {
            onDragStart.invoke(draggedItem.index)
            currentlyDraggedItemIndex = draggedItem.index
            currentlyDraggedItemInitialOffset = draggedItem.offset
            draggedDistance = 0F
        }
    }

    fun onDragInterrupted() {
        onDragEnd.invoke()
        overscrollJob?.cancel()
        overscrollJob = null
        currentlyDraggedItemIndex?.let { fromIndex ->
            previouslyDraggedItemIndex = fromIndex
            // Starts from the current visual offset so the dropped item glides from where the user
            // left it to 0 over 180 ms.
            previouslyDraggedItemOffset = Animatable(currentlyDraggedItemOffset)
            scope.launch {
                previouslyDraggedItemOffset.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(durationMillis = 180, easing = LinearEasing)
                )
                previouslyDraggedItemIndex = null
            }
        }
        draggedDistance = 0F
        currentlyDraggedItemIndex = null
        currentlyDraggedItemInitialOffset = 0
    }

    fun onDrag(offset: Offset) {
        val fromIndex = currentlyDraggedItemIndex ?: return
        draggedDistance += offset.y

        draggedItemInfo?.let { currentDraggedItem ->
            val startOffset = currentDraggedItem.offset + currentlyDraggedItemOffset
            val endOffset = startOffset + currentDraggedItem.size
            // Leading edge of the dragged item in the direction of the drag
            val midPoint = (if (draggedDistance > 0) endOffset else startOffset).toInt()

            listState.layoutInfo.visibleItemsInfo
                .asSequence()
                .filter { it.index != fromIndex }
                .filter { canDrag.invoke(it.index) }
                .firstOrNull { item ->
                    midPoint in item.offset..item.offsetEnd
                }?.also { targetItem ->
                    onDrag.invoke(fromIndex, targetItem.index)
                    // The index follows the item to its new slot, so later draggedItemInfo lookups
                    // find it at its moved position.
                    currentlyDraggedItemIndex = targetItem.index
                }

            // An auto-scroll in progress is left to finish rather than restarted on every pointer
            // event.
            if (overscrollJob?.isActive == true) return
            checkOverscroll()
                .takeIf { it != 0f }
                ?.let { overscroll ->
                    overscrollJob = scope.launch {
                        listState.animateScrollBy(
                            value = overscroll * 1.5f,
                            animationSpec = tween(easing = LinearEasing)
                        )
                    }
                }
                ?: run {
                    overscrollJob?.cancel()
                    overscrollJob = null
                }
        }
    }

    /**
     * Returns how far the dragged item's leading edge is within 100 px of, or past, the viewport
     * edge. Dragging down with its end at 950 and a viewport end of 1000 gives 50; dragging up
     * with its start at 40 and a viewport start of 0 gives -60; anything else gives 0.
     */
    fun checkOverscroll(): Float =
        draggedItemInfo?.let { item ->
            val startOffset = item.offset + currentlyDraggedItemOffset
            val endOffset = startOffset + item.size
            val overscroll = 100f
            when {
                draggedDistance > 0f -> {
                    val endThreshold = listState.layoutInfo.viewportEndOffset
                    (endOffset - endThreshold + overscroll).takeIf { it > 0f } ?: 0f
                }

                draggedDistance < 0f -> {
                    val startThreshold = listState.layoutInfo.viewportStartOffset
                    (startOffset - startThreshold - overscroll).takeIf { it < 0f } ?: 0f
                }

                else -> 0f
            }
        } ?: 0f
}
