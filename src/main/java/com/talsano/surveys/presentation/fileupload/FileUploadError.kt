/*
 * Lists the failures a file upload can report, as Parcelable values that can be written to a
 * Parcel or Bundle.
 */
package com.talsano.surveys.presentation.fileupload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface FileUploadError : Parcelable {
    /**
     * Only this case carries data: the byte limit that was exceeded, which toUserMessage formats
     * as megabytes.
     */
    @Parcelize
    data class FileTooLarge(val maxFileSizeBytes: Long) : FileUploadError

    @Parcelize
    data object UploadRejectedAsTooLarge : FileUploadError

    @Parcelize
    data object FileEmpty : FileUploadError

    @Parcelize
    data object FileTypeInvalid : FileUploadError

    @Parcelize
    data object FileUnreadable : FileUploadError

    @Parcelize
    data object NetworkUnavailable : FileUploadError

    @Parcelize
    data object UploadFailed : FileUploadError
}
