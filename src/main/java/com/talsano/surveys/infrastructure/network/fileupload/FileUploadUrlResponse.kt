/*
 * Decoded upload-URL reply listing upload targets and rejected files; either list may be null.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import kotlinx.serialization.Serializable

@Serializable
internal data class FileUploadUrlResponse(
    val uploads: List<FileUploadTarget>?,
    val rejected: List<FileUploadRejectedFile>?,
)
