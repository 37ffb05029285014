/*
 * Builds OkHttp multipart form parts that upload a local image as JPEG. The two public functions
 * differ only in form field and file name, and both delegate to createImagePart.
 */
package net.quamera.customer.utils

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object InspirationPhotoUploadUtils {
    /**
     * This fixed name is sent as the part's filename whatever the real file is called.
     */
    private const val INSPO_PHOTO_FILE_NAME = "inspo.jpeg"
    private const val CURRENT_PHOTO_FILE_NAME = "current.jpeg"
    private const val JPEG_MEDIA_TYPE = "image/jpeg"
    private const val INSPO_PHOTOS_FIELD_NAME = "inspo_photos"
    private const val CURRENT_PHOTOS_FIELD_NAME = "current_photos"

    fun getInspoPhotoPart(imagePath: String) =
        createImagePart(
            fieldName = INSPO_PHOTOS_FIELD_NAME,
            fileName = INSPO_PHOTO_FILE_NAME,
            imagePath = imagePath
        )

    fun getCurrentPhotoPart(imagePath: String) =
        createImagePart(
            fieldName = CURRENT_PHOTOS_FIELD_NAME,
            fileName = CURRENT_PHOTO_FILE_NAME,
            imagePath = imagePath
        )

    private fun createImagePart(
        fieldName: String,
        fileName: String,
        imagePath: String
    ): MultipartBody.Part {
        // The path is not checked here. asRequestBody reads the file only when the body is
        // written, so a missing file fails during upload.
        val file = File(imagePath)
        return MultipartBody.Part.createFormData(
            fieldName,
            fileName,
            file.asRequestBody(JPEG_MEDIA_TYPE.toMediaTypeOrNull())
        )
    }
}
