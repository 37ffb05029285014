package net.quamera.common.ui.layout

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

/**
 * Composable drag-and-drop layout.
 *
 * @param [dragDropState] State instance to be used for managing the state.
 * @param [index] Current item index.
 * @param [content] Draggable item content.
 */
@Composable
fun LazyItemScope.DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit
) {
    val dragging = index == dragDropState.currentlyDraggedItemIndex
    val previouslyDragging = index == dragDropState.previouslyDraggedItemIndex
    val draggingModifier = if (dragging) {
        // Dragged and just-released items sit at zIndex 1 to draw above neighbours, and skip
        // placement animation to follow their offset.
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                // The lambda runs at layer time, not composition, so the index is checked again;
                // if the drag has moved on, the offset falls back to 0.
                translationY = dragDropState.currentlyDraggedItemOffset.takeIf {
                    dragDropState.currentlyDraggedItemIndex == index
                } ?: 0f
            }
    } else if (previouslyDragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                translationY = dragDropState.previouslyDraggedItemOffset.value
            }
    } else {
        // Following items will be animated into the next position smoothly
        // with a linear placement animation.
        Modifier.animateItem(
            placementSpec = tween(
                easing = LinearEasing,
            )
        )
    }
    Box(
        modifier = modifier.then(draggingModifier),
        contentAlignment = Alignment.TopStart
    ) {
        // A just-released item is reported as not dragging.
        content(dragging)
    }
}
