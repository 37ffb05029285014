/*
 * Describes one file offered for upload; kotlinx.serialization reads and writes its fields under
 * the snake_case JSON keys given.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileUploadDeclaredFile(
    @SerialName("file_uuid") val fileUuid: String,
    @SerialName("name") val name: String,
    @SerialName("size") val size: Long,
    @SerialName("content_type") val contentType: String,
)
