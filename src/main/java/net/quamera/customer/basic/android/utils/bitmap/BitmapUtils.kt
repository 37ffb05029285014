package net.quamera.customer.basic.android.utils.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri

import java.io.ByteArrayOutputStream

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Loading, scaling, saving and encoding of bitmaps for the image capture, blur and signature
 * flows.
 */
object BitmapUtils {

    /**
     * Decodes the image at uri (file or content); null when it can't be opened or decoded.
     */
    @JvmStatic
    fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? =
        runCatching {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()

    /**
     * Returns the bitmap scaled so its longer side is maxDimension, keeping the aspect ratio; a
     * bitmap that already fits is returned as it is.
     */
    @JvmStatic
    fun scaleBitmapToMaxDimensionIfNeeded(bitmap: Bitmap, maxDimension: Int): Bitmap {
        val longerSide = max(bitmap.width, bitmap.height)
        if (longerSide <= maxDimension) return bitmap
        val ratio = maxDimension.toFloat() / longerSide
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * ratio).roundToInt().coerceAtLeast(1),
            (bitmap.height * ratio).roundToInt().coerceAtLeast(1),
            true
        )
    }

    /**
     * Writes the bitmap to uri in the given format; with addExif the size is written to the
     * file's EXIF as well. Returns whether the image was written.
     */
    @JvmStatic
    fun saveBitmapToUri(
        context: Context,
        bitmap: Bitmap,
        uri: Uri,
        format: Bitmap.CompressFormat,
        quality: Int,
        addExif: Boolean,
    ): Boolean {
        val written = runCatching {
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, quality, it) } ?: false
        }.getOrDefault(false)
        if (written && addExif) {
            uri.path?.let { path ->
                runCatching {
                    ExifInterface(path).apply {
                        setAttribute(ExifInterface.TAG_IMAGE_WIDTH, bitmap.width.toString())
                        setAttribute(ExifInterface.TAG_IMAGE_LENGTH, bitmap.height.toString())
                        saveAttributes()
                    }
                }
            }
        }
        return written
    }

    /**
     * Copies the EXIF tags (orientation, date, camera, location) of the source file to the target
     * file, with the target's own width and height. Works on file uris; anything unreadable is
     * skipped.
     */
    @JvmStatic
    fun copyExifBetweenUris(sourceUri: Uri, targetUri: Uri, width: Int, height: Int) {
        val sourcePath = sourceUri.path ?: return
        val targetPath = targetUri.path ?: return
        runCatching {
            val source = ExifInterface(sourcePath)
            val target = ExifInterface(targetPath)
            EXIF_TAGS_TO_COPY.forEach { tag ->
                source.getAttribute(tag)?.let { target.setAttribute(tag, it) }
            }
            target.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width.toString())
            target.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height.toString())
            target.saveAttributes()
        }
    }

    /**
     * Encodes the bitmap as PNG (keeping transparency) and recycles it.
     */
    @JvmStatic
    fun toByteArrayAndRecycle(bitmap: Bitmap): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        bitmap.recycle()
        return output.toByteArray()
    }

    private val EXIF_TAGS_TO_COPY = listOf(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
    )
}
