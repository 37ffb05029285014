package com.talsano.surveys.infrastructure.network.fileupload

import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the file upload lifecycle.
 */
internal interface FileUploadRepository {
    /**
     * Flow exposing the per-file upload states.
     */
    val uploadStates: StateFlow<Map<String, FileUploadState>>

    /**
     * Starts uploading [files] collected in [uploadContext].
     */
    fun uploadFiles(
        uploadContext: FileUploadContext,
        files: List<FileUploadDeclaredFile>,
    )

    /**
     * Retries the failed uploads among [fileUuids].
     */
    fun retryFailedOf(fileUuids: List<String>)

    /**
     * Removes staged upload files.
     */
    fun sweepStagedFiles()
}
