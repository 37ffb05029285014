/*
 * Shared image file settings: one JPEG compression format, and a matching ".jpg" extension that
 * each FileName entry adds to its base name to build the full file name.
 */
package net.quamera.customer.constants

import android.graphics.Bitmap

object FileConstants {
    @JvmField
    val IMAGE_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    const val IMAGE_FORMAT_EXTENSION = ".jpg"

    enum class FileName(val fileNameString: String) {
        //Images
        CROPPED_IMAGE("cropped_image$IMAGE_FORMAT_EXTENSION"),
        NOT_CROPPED_IMAGE("not_cropped_image$IMAGE_FORMAT_EXTENSION"),
        EXTERNAL_PICTURE_CAPTURE_FROM_CAMERA("quamera_camera_capture$IMAGE_FORMAT_EXTENSION"),
        FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_BLURRED_BACKGROUND("family_and_friends_time_slots_intro_blurred_background$IMAGE_FORMAT_EXTENSION")
        ;
    }
}
