/*
 * A ConstraintLayout that clips the drawing of its children to a rounded rectangle. The rectangle
 * is inset on each side by the border width, and its corner radius is reduced by the same amount.
 * The clip path is rebuilt whenever the size changes or setClippingDetails changes a value, and it
 * is applied only in dispatchDraw. The defaults are a 30dp radius and a 3dp border, converted to
 * pixels.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout that clips its children to a rounded rectangle inset by the border width.
 */
class ClippingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val clipPath = Path()

    private val clipRect = RectF(0f, 0f, 0f, 0f)

    /**
     * dispatchDraw clips only while this is true.
     */
    private var clippingEnabled = true

    /**
     * Converted once using the display density; at density 2, 30dp becomes 60px and 3dp becomes
     * 6px.
     */
    private var cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        30f,
        resources.displayMetrics,
    )
    private var borderWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        3f,
        resources.displayMetrics,
    )

    init {
        // Before layout the width and height are still 0, so the path stays empty until
        // onSizeChanged gives it a real size.
        updatePaths(width, height)
    }

    private fun updatePaths(w: Int, h: Int) {
        clipPath.reset()

        // With a zero or negative size the path stays reset, and dispatchDraw then skips clipping
        // because the path is empty.
        if (w > 0 && h > 0) {
            // Inset so the rectangle stays entirely within the view bounds
            val inset = borderWidth

            // Adjust corner radius so the rounded corner follows the border
            val innerCornerRadius = (cornerRadius - inset).coerceAtLeast(0f)

            // Example: w=200 and h=100 with a 6px border and 60px radius give the rect (6, 6, 194,
            // 94) and an inner radius of 54px.
            clipRect.set(
                inset,
                inset,
                w - inset,
                h - inset,
            )

            clipPath.addRoundRect(
                clipRect,
                innerCornerRadius,
                innerCornerRadius,
                Path.Direction.CW,
            )
            clipPath.close()
        }
    }

    @VisibleForTesting
    internal fun containerBorderWidthPx() = borderWidth

    @VisibleForTesting
    internal fun containerCornerRadiusPx() = cornerRadius

    override fun dispatchDraw(canvas: Canvas) {
        // The save and restore in finally keep the clip from carrying over to later drawing on
        // this canvas, even if drawing the children throws.
        val checkpoint = canvas.save()
        try {
            if (clippingEnabled && !clipPath.isEmpty) {
                canvas.clipPath(clipPath)
            }
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePaths(w, h)
    }

    @VisibleForTesting
    fun setClippingDetails(
        borderWidth: Float,
        cornerRadius: Float,
    ) {
        // Skip rebuilding the clip path and redrawing when nothing changed
        if (this.borderWidth != borderWidth || this.cornerRadius != cornerRadius) {
            // The path is rebuilt with the current size and invalidate forces a redraw, so the new
            // values show at once without waiting for a size change.
            this.borderWidth = borderWidth
            this.cornerRadius = cornerRadius
            updatePaths(width, height)
            invalidate()
        }
    }
}
