package com.talsano.surveys.infrastructure.network.fileupload

import java.io.IOException
import java.io.InputStream

internal interface FileUploadApi {

    /**
     * Asks the server where to upload the files declared in body; any request or parsing failure
     * surfaces as IOException.
     */
    @Throws(IOException::class)
    suspend fun requestFileUploadUrls(
        surveyId: String,
        body: FileUploadUrlRequestBody,
    ): FileUploadUrlResponse

    /**
     * Uploads the bytes of [file], read from the stream returned by [openStream], to [target].
     */
    @Throws(IOException::class)
    suspend fun uploadFile(
        target: FileUploadTarget,
        file: FileUploadDeclaredFile,
        openStream: () -> InputStream,
    )
}
