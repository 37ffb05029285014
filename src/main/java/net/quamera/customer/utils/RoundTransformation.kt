/*
 * A Glide bitmap transformation that circle-crops the image to the requested size. When
 * borderWidth is positive, it also paints a stroked ring onto the cropped bitmap itself. Border
 * width and color feed the disk cache key, equals and hashCode, so Glide caches a separate result
 * for each pair.
 */
package net.quamera.customer.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the image to a circle and draws a ring of borderWidth px in borderColor around it, as
 * RoundImageView shows avatars.
 */
class RoundTransformation(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        if (borderWidth <= 0) return circle
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = borderColor
        }
        // A stroke is centred on its path, so taking half the border width off the radius keeps
        // the ring inside the bitmap. Example: a 100 px circle with borderWidth 4 gets radius 48
        // and is painted from 46 to 50 px out.
        val radius = (minOf(circle.width, circle.height) - borderWidth) / 2f
        Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius, paint)
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID:$borderWidth:$borderColor".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = 31 * (31 * ID.hashCode() + borderWidth) + borderColor

    private companion object {
        const val ID = "net.quamera.customer.utils.RoundTransformation"
    }
}
