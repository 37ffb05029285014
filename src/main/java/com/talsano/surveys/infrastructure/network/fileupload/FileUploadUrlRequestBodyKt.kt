/*
 * Builds the request body by copying the context's response UUID and point id and attaching the
 * given file list as passed.
 */
@file:JvmName("FileUploadUrlRequestBodyKt")

package com.talsano.surveys.infrastructure.network.fileupload

internal fun FileUploadContext.toRequestBody(
    files: List<FileUploadDeclaredFile>
): FileUploadUrlRequestBody {
    return FileUploadUrlRequestBody(
        responseUuid = responseUuid,
        pointId = pointId,
        files = files
    )
}
