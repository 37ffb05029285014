/*
 * Gives a wrapped drawable an intrinsic size multiplied by a density factor, while the wrapped
 * drawable still draws, sizes to the bounds and animates itself. The wrapper registers as the
 * source's callback. The source's invalidation and scheduling requests therefore go up through
 * this wrapper's own callback. State set on the wrapper, such as bounds, alpha, color filter and
 * visibility, is passed down to the source.
 */
package com.talsano.surveys.presentation.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/**
 * Wraps a [Drawable] so that its intrinsic size is multiplied by the given
 * density, while drawing, bounds, alpha, color filter, visibility, callbacks
 * and animation are delegated to the wrapped [Drawable].
 */
internal class DensityIndependentDrawable(
    private val source: Drawable,
    private val density: Float
) : Drawable(), Drawable.Callback, Animatable {

    /**
     * Without this, invalidation and frame scheduling from the source would not reach whatever
     * hosts the wrapper, and animated sources would stop redrawing.
     */
    init {
        source.callback = this
    }

    override fun getIntrinsicWidth(): Int {
        return source.intrinsicWidth.scaled()
    }

    override fun getIntrinsicHeight(): Int {
        return source.intrinsicHeight.scaled()
    }

    /**
     * Scaled value only when it's a valid intrinsic size
     */
    private fun Int.scaled(): Int {
        // Zero and negative values, such as -1 for "no intrinsic size", pass through unchanged.
        // For example, 24 at density 2.75 becomes 66.
        return if (this > 0) (this * density).roundToInt() else this
    }

    override fun draw(canvas: Canvas) {
        source.draw(canvas)
    }

    override fun onBoundsChange(bounds: Rect) {
        source.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        source.alpha = alpha
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // This always reports translucent because the source's own opacity is never consulted.
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        source.colorFilter = colorFilter
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // The base call records the visibility and reports whether it changed. The source is
        // updated too, but its own result is discarded.
        val changed = super.setVisible(visible, restart)
        source.setVisible(visible, restart)
        return changed
    }

    /* Callback implementation */

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    /* Animatable implementation */

    override fun start() {
        (source as? Animatable)?.start()
    }

    override fun stop() {
        (source as? Animatable)?.stop()
    }

    override fun isRunning() = (source as? Animatable)?.isRunning ?: false
}
