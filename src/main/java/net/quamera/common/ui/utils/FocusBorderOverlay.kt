package net.quamera.common.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.content.ContextCompat
import net.quamera.common.ui.R

/**
 * Draws the shared focus border as a ViewOverlay around the focused native
 * [android.view.View] in a View hierarchy.
 *
 * Follows focus globally via [ViewTreeObserver.OnGlobalFocusChangeListener] + an
 * [ViewTreeObserver.OnTouchModeChangeListener], so focused views anywhere in the
 * attached root are outlined, and touch mode is honoured (no border is shown
 * while in touch mode).
 *
 * [AbstractComposeView] hosts are skipped here — Compose handles its own focus via
 * the [Indication]-based [focusBorder] modifier, and overlaying the host View would
 * cover the whole Compose subtree from the outside.
 */
class FocusBorderOverlay(context: Context) :
    ViewTreeObserver.OnGlobalFocusChangeListener,
    ViewTreeObserver.OnTouchModeChangeListener,
    View.OnLayoutChangeListener {

    private val density: Float = context.resources.displayMetrics.density
    private var borderedView: View? = null
    private var rootView: View? = null

    /**
     * Dp defaults are converted to px once, at construction. For example, 2 dp at density 3.0
     * gives 6 px.
     */
    private val border = FocusBorderDrawable(
        color = ContextCompat.getColor(context, R.color.backgroundViolet),
        strokeWidthPx = FocusBorderDefaults.StrokeWidth.value * density,
        cornerRadiusPx = FocusBorderDefaults.CornerRadius.value * density,
    )

    /**
     * Registration alone draws nothing. The border first appears on the next focus or touch-mode
     * change. onTouchModeChanged looks up the current focus from the last attached root.
     */
    fun attachTo(rootView: View) {
        this.rootView = rootView
        rootView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        rootView.viewTreeObserver.addOnTouchModeChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        showBorderOn(newFocus)
    }

    override fun onTouchModeChanged(isInTouchMode: Boolean) {
        // Entering touch mode → clear border; leaving touch mode → snap to current focus.
        showBorderOn(rootView?.findFocus())
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        updateBorderBounds(view)
    }

    private fun showBorderOn(focusedView: View?) {
        val target = when {
            focusedView == null -> null
            // No border is shown in touch mode, even on a focused view.
            focusedView.isInTouchMode -> null
            focusedView.isComposeHost() -> null
            else -> focusedView
        }

        // Covers both null-to-null and repeat focus on the same view, so the shared drawable and
        // layout listener are not removed and re-added.
        if (target == borderedView) return

        // Only one drawable instance exists, so it must leave the previous view's overlay before
        // it is added to the new one.
        borderedView?.let {
            it.overlay.remove(border)
            it.removeOnLayoutChangeListener(this)
        }

        borderedView = target

        target?.let {
            // Bounds are set before adding so the first draw matches the current size. The layout
            // listener keeps them in sync afterwards. Bounds start at 0,0 because overlay
            // coordinates are local to the view.
            updateBorderBounds(it)
            it.overlay.add(border)
            it.addOnLayoutChangeListener(this)
        }
    }

    private fun updateBorderBounds(view: View) {
        border.setBounds(0, 0, view.width, view.height)
    }

    /**
     * True when [this] View is a Compose host, or when its parent is one.
     * Compose manages its own focus visuals via the [Indication] modifier,
     * so we neither outline the host nor reach into the Compose subtree.
     */
    private fun View.isComposeHost(): Boolean =
        this is AbstractComposeView || parent is AbstractComposeView

    private class FocusBorderDrawable(
        color: Int,
        private val strokeWidthPx: Float,
        cornerRadiusPx: Float,
    ) : Drawable() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = strokeWidthPx
            this.color = color
        }

        private val radiusPx: Float = FocusBorderDefaults.strokeCornerRadius(
            cornerRadiusPx = cornerRadiusPx,
            strokeWidthPx = strokeWidthPx,
        )

        private val strokeRect = RectF()

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun draw(canvas: Canvas) {
            // Skip drawing when the bounds are too small to fit the stroke on both sides.
            if (minOf(bounds.width(), bounds.height()) <= strokeWidthPx * 2f) return

            strokeRect.set(bounds)
            // A stroke is centred on its path, so insetting by half keeps it inside the bounds.
            // With a 6 px stroke on a 100x40 view, the rect spans 3..97 by 3..37.
            strokeRect.inset(strokeWidthPx / 2f, strokeWidthPx / 2f)
            canvas.drawRoundRect(strokeRect, radiusPx, radiusPx, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }
    }
}
