package com.talsano.surveys.infrastructure.network.fileupload

/**
 * Serializes and deserializes the JSON contracts used for file-upload coordination:
 * - [FileUploadUrlRequestBody] → request body for the upload-url endpoint
 * - [FileUploadUrlResponse]    ← response body from the upload-url endpoint
 */
internal interface FileUploadSerializer {

    /** Serializes [body] to a JSON string for use as an HTTP request body. */
    fun serializeFileUploadUrlRequestBody(body: FileUploadUrlRequestBody): String

    /** Deserializes a JSON string from the upload-url endpoint response body. */
    fun deserializeFileUploadUrlResponse(response: String): FileUploadUrlResponse
}
