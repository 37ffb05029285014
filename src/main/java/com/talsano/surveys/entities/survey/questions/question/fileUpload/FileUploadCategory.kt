/*
 * Models the kind of file an upload question accepts, using a custom serializer. Four fixed kinds
 * each have a lowercase key, and fromKey maps a key back to its object. Any other key is kept as
 * it is in Other.
 */
package com.talsano.surveys.entities.survey.questions.question.fileUpload

import android.os.Parcelable
import com.talsano.surveys.infrastructure.serialization.FileUploadCategorySerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = FileUploadCategorySerializer::class)
sealed class FileUploadCategory : Parcelable {

    abstract val key: String

    @Parcelize
    data object Image : FileUploadCategory() {
        override val key: String = "image"
    }

    @Parcelize
    data object Video : FileUploadCategory() {
        override val key: String = "video"
    }

    @Parcelize
    data object Document : FileUploadCategory() {
        override val key: String = "document"
    }

    @Parcelize
    data object Audio : FileUploadCategory() {
        override val key: String = "audio"
    }

    /**
     * Keeps a key that matches none of the four fixed kinds, and compares equal by that key.
     */
    @Parcelize
    data class Other(override val key: String) : FileUploadCategory()

    companion object {
        /**
         * The match is exact and case-sensitive, so "Image" becomes Other("Image") rather than
         * Image.
         */
        internal fun fromKey(key: String): FileUploadCategory = when (key) {
            Image.key -> Image
            Video.key -> Video
            Document.key -> Document
            Audio.key -> Audio
            else -> Other(key)
        }
    }
}
