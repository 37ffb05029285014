package com.salesforce.marketingcloud.inappmessagingfeature.media

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView

/**
 * Rounds the bitmap's corners (one radius, or eight radii as for [Path.addRoundRect]), strokes a
 * border inside its edge and draws a shadow around it. An inset shadow keeps the bitmap's size;
 * otherwise the result grows by the shadow radius on each side.
 */
internal class DecorationTransformation(
    private val cornerRadius: Float,
    private val cornerRadii: FloatArray?,
    private val borderWidth: Float,
    private val borderColor: Int,
    private val shadowRadius: Float,
    private val shadowColor: Int,
    private val shadowIsInset: Boolean,
) : ImageTransformation {

    override fun transform(bitmap: Bitmap, target: ImageView): Bitmap {
        val pad = if (shadowRadius > 0f && !shadowIsInset) shadowRadius else 0f
        val result = Bitmap.createBitmap(
            (bitmap.width + 2 * pad).toInt(),
            (bitmap.height + 2 * pad).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(result)
        val inset = if (shadowIsInset) shadowRadius else 0f
        val bounds = RectF(pad + inset, pad + inset, pad + bitmap.width - inset, pad + bitmap.height - inset)
        val path = Path().apply {
            if (cornerRadii != null) {
                addRoundRect(bounds, cornerRadii, Path.Direction.CW)
            } else {
                addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
            }
        }

        if (shadowRadius > 0f) {
            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = shadowColor
                setShadowLayer(shadowRadius / 2f, 0f, 0f, shadowColor)
            }
            canvas.drawPath(path, shadowPaint)
        }

        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(android.graphics.Matrix().apply {
                    setRectToRect(
                        RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                        bounds,
                        android.graphics.Matrix.ScaleToFit.FILL,
                    )
                })
            }
        }
        canvas.drawPath(path, imagePaint)

        if (borderWidth > 0f) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
                color = borderColor
            }
            canvas.save()
            canvas.clipPath(path)
            // The stroke is centred on the path; clipping keeps only its inner half, so the
            // border is drawn twice as wide to show the full width.
            borderPaint.strokeWidth = borderWidth * 2
            canvas.drawPath(path, borderPaint)
            canvas.restore()
        }
        return result
    }
}
