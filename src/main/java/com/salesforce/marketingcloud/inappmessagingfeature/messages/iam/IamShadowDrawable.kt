/*
 * Draws a card background in which the fill paint carries the shadow layer, so the shadow follows
 * the rounded fill, and the border is stroked on top. onBoundsChange has to run before draw
 * because it sizes the shape that draw uses.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A rounded rectangle with a fill, an inner border and a soft shadow of [shadowRadiusPx] around
 * it. The shape is inset by the shadow radius so the shadow stays within the bounds, and the
 * drawable reports that inset as padding.
 */
internal class IamShadowDrawable(
    @ColorInt private val backgroundColor: Int,
    private val cornerRadiusPx: Float,
    @ColorInt private val borderColor: Int,
    private val borderWidthPx: Float,
    @ColorInt private val shadowColor: Int,
    private val shadowRadiusPx: Float,
) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = backgroundColor
        // The blur is half the shadow radius and the shadow is offset downward by a quarter of it.
        // With a radius of 0, no shadow layer is set.
        if (shadowRadiusPx > 0f) setShadowLayer(shadowRadiusPx / 2f, 0f, shadowRadiusPx / 4f, shadowColor)
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidthPx
        color = borderColor
    }

    private val shape = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        shape.set(bounds)
        // Example: bounds 0,0,100,60 with a radius of 8 give the shape 8,8,92,52.
        shape.inset(shadowRadiusPx, shadowRadiusPx)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(shape, cornerRadiusPx, cornerRadiusPx, fillPaint)
        if (borderWidthPx > 0f) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the fill. The corner radius shrinks by the same half to follow the
            // fill's curve, so a width of 4 with a radius of 10 draws at radius 8.
            val half = borderWidthPx / 2f
            val borderRect = RectF(shape).apply { inset(half, half) }
            val radius = (cornerRadiusPx - half).coerceAtLeast(0f)
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
        }
    }

    override fun getPadding(padding: Rect): Boolean {
        // toInt truncates, so a radius of 8.7 reports 8 px on each side, and a result of false
        // means no padding.
        val inset = shadowRadiusPx.toInt()
        padding.set(inset, inset, inset, inset)
        return inset > 0
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
