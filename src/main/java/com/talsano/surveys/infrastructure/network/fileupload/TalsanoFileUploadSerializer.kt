/*
 * Turns upload-URL request bodies into JSON and response text back into objects, with the injected
 * Json configuration used both ways.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import kotlinx.serialization.json.Json

internal class TalsanoFileUploadSerializer(
    private val jsonSerialization: Json,
) : FileUploadSerializer {

    override fun serializeFileUploadUrlRequestBody(body: FileUploadUrlRequestBody): String =
        jsonSerialization.encodeToString(
            FileUploadUrlRequestBody.serializer(),
            body,
        )

    /**
     * Malformed text throws a SerializationException; the 409 handling in TalsanoFileUploadApi
     * catches it and rethrows the original HTTP error.
     */
    override fun deserializeFileUploadUrlResponse(response: String): FileUploadUrlResponse =
        jsonSerialization.decodeFromString(FileUploadUrlResponse.serializer(), response)
}
