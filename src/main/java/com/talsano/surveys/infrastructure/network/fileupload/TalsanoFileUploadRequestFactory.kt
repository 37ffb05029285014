/*
 * Builds the two requests of a file upload: a JSON POST asking for upload URLs for one survey, and
 * a multipart request that sends one declared file to a target the server returned. The first
 * request's body comes from the injected serializer. The second copies the target's URL and form
 * fields and the file's name, type and size.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import com.talsano.surveys.infrastructure.environment.UrlProvider
import com.talsano.surveys.infrastructure.network.MultipartUploadRequest
import com.talsano.surveys.infrastructure.network.URLRequest
import java.io.InputStream
import java.net.URI

internal class TalsanoFileUploadRequestFactory(
    private val serializer: FileUploadSerializer,
    private val urlProvider: UrlProvider,
) : FileUploadRequestFactory {

    override fun createFileUploadUrlRequest(
        surveyId: String,
        body: FileUploadUrlRequestBody
    ): URLRequest {
        val uri = urlProvider.resolveFileUploadUrl(surveyId)
        val jsonBody = serializer.serializeFileUploadUrlRequestBody(body)
        return URLRequest(
            uri = uri,
            method = "POST",
            body = jsonBody,
        )
    }

    override fun createUploadRequest(
        target: FileUploadTarget,
        file: FileUploadDeclaredFile,
        openStream: () -> InputStream,
    ): MultipartUploadRequest {
        // URI(target.uploadUrl) throws URISyntaxException on a malformed server-sent URL.
        // openStream is passed on without being called, so this factory opens no stream.
        return MultipartUploadRequest(
            uploadUri = URI(target.uploadUrl),
            fields = target.fields,
            fileName = file.name,
            contentType = file.contentType,
            fileSize = file.size,
            openStream = openStream,
        )
    }
}
