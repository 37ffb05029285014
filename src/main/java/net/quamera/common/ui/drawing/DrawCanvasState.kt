/*
 * Owns the drawing's path, size and flags, shared between the composable, its gesture loop and the
 * caller. Path edits are not observed by Compose, so each mutator bumps the drawTick snapshot
 * counter to trigger a redraw, and hasDrawing stays observable for callers.
 */
package net.quamera.common.ui.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

class DrawCanvasState {

    var width: Int = 0
        internal set
    var height: Int = 0
        internal set
    var hasDrawing by mutableStateOf(false)
        private set

    internal lateinit var params: DrawCanvasParams
    internal var strokeColor: Color = Color.Unspecified

    internal var drawTick by mutableIntStateOf(0)
        private set
    internal val path = Path()

    /**
     * Resetting the path alone would not repaint, so drawTick is bumped as well.
     */
    fun clear() {
        path.reset()
        hasDrawing = false
        drawTick++
    }

    /**
     * Needs a laid-out size above zero, because Bitmap.createBitmap rejects zero dimensions, and
     * needs params to have been set.
     */
    fun toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPath(path.asAndroidPath(), toPaint())
        return bitmap
    }

    internal fun startStroke(offset: Offset) {
        path.moveTo(offset.x, offset.y)
        drawTick++
    }

    /**
     * hasDrawing turns true only once a point follows a stroke start.
     */
    internal fun addPoint(offset: Offset) {
        path.lineTo(offset.x, offset.y)
        hasDrawing = true
        drawTick++
    }
}
