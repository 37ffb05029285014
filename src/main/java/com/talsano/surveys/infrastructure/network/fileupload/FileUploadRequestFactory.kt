package com.talsano.surveys.infrastructure.network.fileupload

import com.talsano.surveys.infrastructure.network.MultipartUploadRequest
import com.talsano.surveys.infrastructure.network.URLRequest
import java.io.InputStream
import java.net.URISyntaxException

/**
 * Creates HTTP requests for the file-upload handshake endpoint and direct file upload.
 */
internal interface FileUploadRequestFactory {

    /**
     * Creates the request that negotiates upload targets for a batch of files.
     */
    @Throws(URISyntaxException::class)
    fun createFileUploadUrlRequest(
        surveyId: String,
        body: FileUploadUrlRequestBody,
    ): URLRequest

    /**
     * Creates the request used to upload the raw file bytes provided by [openStream] to the
     * storage target described by [target].
     */
    @Throws(URISyntaxException::class)
    fun createUploadRequest(
        target: FileUploadTarget,
        file: FileUploadDeclaredFile,
        openStream: () -> InputStream,
    ): MultipartUploadRequest
}
