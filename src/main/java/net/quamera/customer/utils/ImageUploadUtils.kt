package net.quamera.customer.utils

import java.io.File
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * ImageUploadUtils is a class that contains method that build image form data
 */
class ImageUploadUtils {

    companion object {
        @JvmStatic
        fun getImagePart(imagePath: String): MultipartBody.Part {
            val file = File(imagePath)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData("photo", file.name, requestBody)
        }
    }
}
