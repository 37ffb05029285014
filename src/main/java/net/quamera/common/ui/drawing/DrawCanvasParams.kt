/*
 * Immutable stroke styling for a canvas, defaulting to primary content color and 9 px width.
 */
package net.quamera.common.ui.drawing

import net.quamera.common.ui.utils.QuameraColor

data class DrawCanvasParams(
    val strokeColor: QuameraColor = QuameraColor.ContentPrimary,
    val strokeWidthPx: Float = DEFAULT_STROKE_WIDTH_PX,
) {
    companion object
}
