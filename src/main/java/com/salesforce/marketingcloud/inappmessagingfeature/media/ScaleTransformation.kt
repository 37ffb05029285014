/*
 * Scales a bitmap to an ImageView's padded content box, either cropping it to cover the box or
 * shrinking or growing it to lie within the box. transform reads the view's current size and
 * padding. It returns the input unchanged when the view or its content box has no positive size.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.widget.ImageView
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

internal class ScaleTransformation(
    private val scaleType: ScaleType
) : ImageTransformation {

    enum class ScaleType { FIT, FILL }

    override fun transform(bitmap: Bitmap, target: ImageView): Bitmap {
        val vw = target.width
        val vh = target.height
        // Views that are not laid out yet report 0 here, and such views get the bitmap as is.
        if (vw <= 0 || vh <= 0) return bitmap
        // Account for view padding; scale the bitmap to fit the content box, not the full view.
        val contentWidth = vw - target.paddingLeft - target.paddingRight
        val contentHeight = vh - target.paddingTop - target.paddingBottom
        // Padding that is as large as the view leaves no content box, so no scaling is done.
        if (contentWidth <= 0 || contentHeight <= 0) return bitmap
        val bw = bitmap.width
        val bh = bitmap.height
        // FILL crops to cover the whole content box. FIT scales the output to lie within the
        // content box.
        return when (scaleType) {
            ScaleType.FILL -> fill(bitmap, bw, bh, contentWidth, contentHeight)
            ScaleType.FIT -> fit(bitmap, bw, bh, contentWidth, contentHeight)
        }
    }

    private fun fill(bitmap: Bitmap, bw: Int, bh: Int, vw: Int, vh: Int): Bitmap {
        // The larger ratio makes both sides cover the box. For example, a 200x100 bitmap in a
        // 100x100 box gets scale 1, is drawn at offsetX -50, and loses 50 px on each side.
        val scale = maxOf(vw / bw.toFloat(), vh / bh.toFloat())

        val scaledWidth = bw * scale
        val scaledHeight = bh * scale
        val offsetX = (vw - scaledWidth) / 2f
        val offsetY = (vh - scaledHeight) / 2f

        // Bitmap.config can be null, so ARGB_8888 is used as the default.
        val resultConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
        // The output always has exactly the content box size, not the full view size.
        val result = Bitmap.createBitmap(vw, vh, resultConfig)

        result.setHasAlpha(bitmap.hasAlpha())

        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(offsetX, offsetY)
        }

        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
            isAntiAlias = true
        }
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmap, matrix, paint)

        return result
    }

    private fun fit(bitmap: Bitmap, bw: Int, bh: Int, vw: Int, vh: Int): Bitmap {
        // The smaller ratio keeps both sides inside the box. For example, a 200x100 bitmap in a
        // 100x100 box gets scale 0.5, giving 100x50. Each side is rounded and kept at least 1 px.
        val scale = minOf(vw / bw.toFloat(), vh / bh.toFloat())

        val outWidth = (bw * scale).roundToInt().coerceAtLeast(1)
        val outHeight = (bh * scale).roundToInt().coerceAtLeast(1)
        // When the size would not change, the same bitmap instance is returned and no copy is
        // made.
        if (outWidth == bw && outHeight == bh) return bitmap

        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
            isAntiAlias = true
        }

        val resultConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
        val result = Bitmap.createBitmap(outWidth, outHeight, resultConfig)
        result.setHasAlpha(bitmap.hasAlpha())

        Canvas(result).drawBitmap(
            bitmap,
            null,
            Rect(0, 0, outWidth, outHeight),
            paint
        )

        return result
    }
}
