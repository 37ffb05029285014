/*
 * Builds thumbnail URLs by appending a size query parameter to an image URL. init reads the
 * display metrics and stores one size string per thumbnail type in shared mutable fields.
 * getThumbnailImageUrl then maps a type to its field, so init must run first for sizes to match
 * the screen. Until then, or when no width branch matches, the declared defaults are used. A null
 * or empty URL gives null.
 */
package net.quamera.common.base.utils

import android.content.Context
import android.util.Log

object ThumbnailsUtils {

    enum class ThumbnailType {

        IMAGE,

        IMAGE_SMALL,

        COVER,

        SQUARE,

        SQUARE_LARGE

    }

    private const val IMAGE_150 = "150x0"
    private const val IMAGE_240 = "240x0"
    private const val IMAGE_360 = "360x0"
    private const val IMAGE_750 = "750x0"
    private const val IMAGE_1170 = "1170x0"
    private const val COVER_640 = "640x427"
    private const val COVER_750 = "750x500"
    private const val SQUARE_150 = "150x150"
    private const val SQUARE_240 = "240x240"
    private const val SQUARE_360 = "360x360"
    private const val SQUARE_750 = "750x750"
    private const val SQUARE_1170 = "1170x1170"

    /**
     * Defaults apply before init, and they stay for any field that init does not assign.
     */
    private var imageSize: String = IMAGE_1170
    private var imageSmallSize: String = IMAGE_360
    private var coverSize: String = COVER_750
    private var squareSize: String = SQUARE_360
    private var squareLargeSize: String = SQUARE_1170

    @JvmStatic
    fun init(context: Context) {
        val metrics = context.getResources().getDisplayMetrics()
        // Sizes are chosen by absolute screen width in pixels
        val widthHdpi = 1170
        val widthXhdpi = 750
        val widthXxhdpi = 640
        val widthXxxhdpi = 360
        // For example, 1080 px fails 1170 but passes 750, which selects IMAGE_750, IMAGE_240,
        // COVER_750 and SQUARE_750. A width under 360 matches no branch, so the earlier values
        // stay.
        if (metrics.widthPixels >= widthHdpi) {
            imageSize = IMAGE_1170
            imageSmallSize = IMAGE_360
            coverSize = COVER_750
            squareLargeSize = SQUARE_1170
        } else if (metrics.widthPixels >= widthXhdpi) {
            imageSize = IMAGE_750
            imageSmallSize = IMAGE_240
            coverSize = COVER_750
            squareLargeSize = SQUARE_750
        } else if (metrics.widthPixels >= widthXxhdpi) {
            imageSize = IMAGE_750
            imageSmallSize = IMAGE_240
            coverSize = COVER_640
            squareLargeSize = SQUARE_750
        } else if (metrics.widthPixels >= widthXxxhdpi) {
            imageSize = IMAGE_360
            imageSmallSize = IMAGE_150
            coverSize = COVER_640
            squareLargeSize = SQUARE_360
        }
        // Square thumbnails follow screen density instead of width
        val thresholdXxxhdpi = 2.5f
        val thresholdXxhdpi = 1.5f
        // For example, density 2.0 fails 2.5 but passes 1.5, giving SQUARE_240, and density 1.0
        // falls through to SQUARE_150.
        squareSize = if (metrics.density >= thresholdXxxhdpi) {
            SQUARE_360
        } else if (metrics.density >= thresholdXxhdpi) {
            SQUARE_240
        } else {
            SQUARE_150
        }
    }

    @JvmStatic
    fun getThumbnailImageUrl(imageUrl: String?, type: ThumbnailType) = when (type) {
        ThumbnailType.IMAGE -> getThumbnailUrl(imageUrl, imageSize)
        ThumbnailType.IMAGE_SMALL -> getThumbnailUrl(imageUrl, imageSmallSize)
        ThumbnailType.COVER -> getThumbnailUrl(imageUrl, coverSize)
        ThumbnailType.SQUARE -> getThumbnailUrl(imageUrl, squareSize)
        ThumbnailType.SQUARE_LARGE -> getThumbnailUrl(imageUrl, squareLargeSize)
    }

    /**
     * The return type is String?, and the result is null for a null or empty URL.
     */
    private fun getThumbnailUrl(imageUrl: String?, size: String) = when {
        imageUrl.isNullOrEmpty() -> null
        else -> "$imageUrl?size=${size}".also {
            Log.d("ThumbnailsUtils", "Returning $it")
        }
    }

}
