package com.talsano.surveys.infrastructure.network.fileupload

import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.TalsanoHttpClient
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class TalsanoFileUploadApi(
    private val httpClient: TalsanoHttpClient,
    private val requestFactory: FileUploadRequestFactory,
    private val serializer: FileUploadSerializer,
    private val dispatcher: CoroutineDispatcher,
) : FileUploadApi {

    /**
     * Building the request, the call and parsing all run on the injected dispatcher.
     */
    override suspend fun requestFileUploadUrls(
        surveyId: String,
        body: FileUploadUrlRequestBody
    ): FileUploadUrlResponse = withContext(dispatcher) {
        try {
            val request = requestFactory.createFileUploadUrlRequest(surveyId, body)
            val response = httpClient.loadUrlResponse(request)
                ?: throw IOException("Failed to request file upload urls: empty API response")
            serializer.deserializeFileUploadUrlResponse(response)
        } catch (e: HttpException) {
            readFullyRejectedResponse(e) ?: throw e
        }
    }

    // A 409 Conflict whose body parses as the usual response shape and lists rejected files is
    // returned as a normal value instead of an error. Any other case yields null, so the caller
    // rethrows the original exception.
    private fun readFullyRejectedResponse(exception: HttpException): FileUploadUrlResponse? {
        if (exception.responseCode != HTTP_CONFLICT) return null
        val errorBody = exception.errorBody ?: return null
        val parsed = try {
            serializer.deserializeFileUploadUrlResponse(errorBody)
        } catch (e: Exception) {
            return null
        }
        // A 409 body that parses but has no rejected entries still rethrows the original
        // exception.
        return parsed.takeIf { !it.rejected.isNullOrEmpty() }
    }

    override suspend fun uploadFile(
        target: FileUploadTarget,
        file: FileUploadDeclaredFile,
        openStream: () -> InputStream,
    ): Unit = withContext(dispatcher) {
        // The request is built outside the try, so a malformed upload URL fails before the call
        // and is not wrapped.
        val request = requestFactory.createUploadRequest(target, file, openStream)
        try {
            // Only HttpException is mapped; other failures such as IOException propagate
            // unchanged.
            httpClient.uploadFile(request)
        } catch (e: HttpException) {
            // Storage HTTP errors are rethrown with their response code.
            throw StorageUploadException(e.responseCode)
        }
    }

    private companion object {
        const val HTTP_CONFLICT = 409
    }
}
