package com.talsano.surveys.presentation.fileupload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so items can be stored in a Bundle.
 */
sealed interface FileUploadItem : Parcelable {
    /**
     * Identifies one item through the Staging to Attached step; toAttached keeps it unchanged.
     */
    val fileUuid: String
    val uri: String
    val name: String
    val contentType: String

    /**
     * A picked file that is not attached yet.
     */
    @Parcelize
    data class Staging(
        override val fileUuid: String,
        override val uri: String,
        override val name: String,
        override val contentType: String
    ) : FileUploadItem

    /**
     * An attached file, together with its size in bytes.
     */
    @Parcelize
    data class Attached(
        override val fileUuid: String,
        override val uri: String,
        override val name: String,
        override val contentType: String,
        val size: Long
    ) : FileUploadItem
}
