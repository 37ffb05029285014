/*
 * A Glide bitmap transformation that redraws an image as a rounded card and clears an oval notch
 * from the middle of its top edge. The public transform is the single drawing path, and Glide's
 * override delegates to it. key(), hashCode, equals and updateDiskCacheKey all derive from the
 * corner radius, so equal radii share cached results.
 */
package net.quamera.customer.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class CardWithCutoutTransformation(private val cornerRadiusDp: Int) : BitmapTransformation() {

    companion object {
        private const val STRING_CHARSET_NAME = "UTF-8"
        private val CHARSET = Charset.forName(STRING_CHARSET_NAME)

        /**
         * Converts dp to pixels with the system display density, e.g. 40 at density 2 gives 80f.
         */
        private val Int.px
            get() = this * Resources.getSystem().displayMetrics.density
    }

    fun transform(pool: BitmapPool, source: Bitmap?): Bitmap? {
        source ?: return null

        val width = source.width
        val height = source.height

        // The output keeps the source's size and is taken from Glide's pool instead of being newly
        // allocated.
        val target = pool.get(width, height, Bitmap.Config.ARGB_8888)

        val cutoutWidth = 40.px
        val cutoutHeight = 32.px
        // A negative top with the 32dp height places the oval from -18dp to 14dp, so only its
        // lower part overlaps the image.
        val cutoutY = (-18).px

        val canvas = Canvas(target)
        val paint = Paint().apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }

        // The BitmapShader paints the source only inside the rounded rectangle, so the corners
        // stay empty.
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            cornerRadiusDp.px, cornerRadiusDp.px, paint
        )

        paint.apply {
            shader = null
            // With SRC_OUT and no shader, the oval survives only where the destination was
            // transparent, so the card pixels it covers become transparent.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }

        canvas.drawOval(
            (width.toFloat() - cutoutWidth) / 2,
            cutoutY,
            (width.toFloat() + cutoutWidth) / 2,
            cutoutY + cutoutHeight,
            paint
        )

        return target
    }

    private fun key() = "corner radius = $cornerRadiusDp"

    override fun hashCode(): Int =
        key().hashCode()

    /**
     * Equality compares the hashes of the key string, so two instances with the same corner radius
     * match.
     */
    override fun equals(other: Any?) =
        other is CardWithCutoutTransformation && hashCode() == other.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update(key().toByteArray(CHARSET))

    /**
     * The requested outWidth and outHeight are ignored, and the result keeps the source's
     * dimensions.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap? =
        transform(pool, toTransform)
}
