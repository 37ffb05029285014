/*
 * Holds reason strings that can be compared with the reason field of FileUploadRejectedFile.
 */
package com.talsano.surveys.infrastructure.network.fileupload

internal object FileUploadRejectionReason {
    const val FILE_TOO_LARGE = "file_too_large"
    const val FILE_TYPE_INVALID = "file_type_invalid"
    const val STORAGE_QUOTA = "storage_quota"
}
