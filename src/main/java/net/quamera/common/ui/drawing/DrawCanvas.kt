/*
 * Implements a freehand drawing surface. Each composition copies the parameters and their resolved
 * color into the shared state. Layout records the measured size, and a gesture loop turns each
 * press-and-drag into a new subpath of straight segments. The draw phase repaints the whole path
 * with a paint built by toPaint. That paint is shared with bitmap export, so the screen and the
 * export match.
 */
package net.quamera.common.ui.drawing

import android.graphics.Paint
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged

internal const val DEFAULT_STROKE_WIDTH_PX = 9f

@Composable
fun DrawCanvas(
    params: DrawCanvasParams,
    state: DrawCanvasState,
    modifier: Modifier = Modifier,
) {
    // These are plain fields, not snapshot state, refreshed on every composition; params is
    // lateinit, so toPaint or toBitmap throws until DrawCanvas has composed once with this state.
    state.apply {
        this.params = params
        strokeColor = params.strokeColor()
    }

    Spacer(
        modifier
            .clipToBounds()
            .onSizeChanged {
                // The size is kept only for toBitmap; it stays 0 until the first layout pass.
                state.width = it.width
                state.height = it.height
            }
            .pointerInput(Unit) { detectStrokes(state) }
            .drawWithCache {
                val paint = state.toPaint()
                onDrawBehind {
                    state.drawTick // read this state to redraw after each change of the path
                    drawContext.canvas.nativeCanvas.drawPath(
                        state.path.asAndroidPath(),
                        paint,
                    )
                }
            }
    )
}

/**
 * The loop never ends on its own; each press begins a fresh subpath at the press position, so
 * separate strokes are not joined by a line.
 */
private suspend fun PointerInputScope.detectStrokes(state: DrawCanvasState) {
    awaitPointerEventScope {
        while (true) {
            val down = awaitFirstDown()
            state.startStroke(down.position)
            down.consume()
            trackUntilRelease { state.addPoint(it) }
        }
    }
}

/**
 * Only the first pointer is followed. The release event is still passed to onMove before
 * returning, so a plain tap adds a zero-length segment at the tap point.
 */
private suspend fun AwaitPointerEventScope.trackUntilRelease(onMove: (Offset) -> Unit) {
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull() ?: return
        onMove(change.position)
        change.consume()
        if (!change.pressed) return
    }
}

/**
 * Round joins and caps keep sharp turns and stroke ends smooth at wide stroke widths.
 */
internal fun DrawCanvasState.toPaint(): Paint =
    Paint().apply {
        isAntiAlias = true
        color = strokeColor.toArgb()
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = params.strokeWidthPx
    }
