/*
 * Builds a vertical list whose rows can be reordered by long-press dragging. DragDropLazyColumn
 * creates a list state and wraps it in a DragDropState from rememberDragDropState. When dragging
 * is enabled, it attaches dragContainer so pointer gestures on the column reach that shared state.
 * Each row goes through DraggableItem with its index and is drawn in a Card whose elevation
 * follows the flag DraggableItem passes in.
 */
package net.quamera.common.ui.layout

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.utils.conditional

private const val ADDITIONAL_OVERSCROLL_ACTIVATION_OFFSET = 100f
private const val OVERSCROLL_VELOCITY_MULTIPLIER = 1.5f

@Composable
fun <T> DragDropLazyColumn(
    items: List<T>,
    onSwap: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    dragEnabled: Boolean = true,
    onDragStart: (index: Int) -> Unit = {},
    onDragEnd: () -> Unit = {},
    canDrag: (index: Int) -> Boolean = { true },
    key: ((index: Int, item: T) -> Any)? = { _, item -> item.hashCode() },
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    val listState = rememberLazyListState()
    // onSwap is handed over as the state's onDrag callback, so every move the state reports
    // arrives here as a (from, to) index pair.
    val dragDropState: DragDropState =
        rememberDragDropState(listState, onDragStart, onSwap, onDragEnd, canDrag)
    LazyColumn(
        modifier = modifier.conditional(
            condition = dragEnabled,
            ifTrue = Modifier.dragContainer(dragDropState = dragDropState)
        ),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // Row keys default to each item's hashCode, so items need distinct hash codes, since
        // Compose rejects duplicate keys in a lazy list.
        itemsIndexed(items, key = key) { index, item ->
            DraggableItem(
                dragDropState = dragDropState,
                index = index,
            ) {
                // The lambda's boolean raises the card to 4.dp when true and lowers it to 0.dp
                // otherwise, animating between the two.
                Card(elevation = animateDpAsState(if (it) 4.dp else 0.dp, label = "elevation").value) {
                    itemContent(item)
                }
            }
        }
    }
}

@Composable
fun rememberDragDropState(
    lazyListState: LazyListState,
    onDragStart: (index: Int) -> Unit = {},
    onDrag: (Int, Int) -> Unit,
    onDragEnd: () -> Unit = {},
    canDrag: (index: Int) -> Boolean = { true },
): DragDropState {
    val scope = rememberCoroutineScope()
    // These holders let the remembered DragDropState call the lambdas from the latest composition
    // without being rebuilt when the caller passes new ones.
    val currentOnDragStart = rememberUpdatedState(onDragStart)
    val currentOnDrag = rememberUpdatedState(onDrag)
    val currentOnDragEnd = rememberUpdatedState(onDragEnd)
    val currentCanDrag = rememberUpdatedState(canDrag)
    val currentHaptic = rememberUpdatedState(LocalHapticFeedback.current)

    // Keyed on lazyListState only, so the same DragDropState is reused across recompositions until
    // a different list state arrives.
    return remember(lazyListState) {
        DragDropState(
            listState = lazyListState,
            scope = scope,
            onDragStart = {
                currentHaptic.value.performHapticFeedback(HapticFeedbackType.LongPress)
                currentOnDragStart.value(it)
            },
            onDrag = { from, to -> currentOnDrag.value(from, to) },
            onDragEnd = { currentOnDragEnd.value() },
            canDrag = { currentCanDrag.value(it) },
        )
    }
}

fun Modifier.dragContainer(dragDropState: DragDropState): Modifier {
    // Keying pointerInput on dragDropState restarts gesture detection whenever a new state object
    // is supplied.
    return pointerInput(dragDropState) {
        // A long press must happen before any drag is reported. Each drag step is consumed before
        // it is forwarded, and both normal end and cancellation go to onDragInterrupted.
        detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                dragDropState.onDragStart(offset)
            },
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset = offset)
            },
            onDragEnd = {
                dragDropState.onDragInterrupted()
            },
            onDragCancel = {
                dragDropState.onDragInterrupted()
            }
        )
    }
}
