/*
 * Names the image files the app writes and fixes JPEG as their compression format, so the bitmap
 * encoding matches the .jpg file names and extension.
 */
package net.quamera.customer.basic.logic.utils.constants

import android.graphics.Bitmap

object FileConstants {

    enum class FileName(val fileNameString: String) {
        CROPPED_IMAGE("cropped_image.jpg"),
        NOT_CROPPED_IMAGE("not_cropped_image.jpg"),
        EXTERNAL_PICTURE_CAPTURE_FROM_CAMERA("quamera_camera_capture.jpg"),
        FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_BLURRED_BACKGROUND("family_and_friends_time_slots_intro_blurred_background.jpg"),
    }

    /**
     * This is val rather than const because an enum value cannot be const. It has to stay in step
     * with IMAGE_FORMAT_EXTENSION.
     */
    val IMAGE_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    const val IMAGE_FORMAT_EXTENSION = ".jpg"
}
