/*
 * Serializable body that pairs a response UUID and point id, written under snake_case keys, with
 * the list of declared files.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FileUploadUrlRequestBody(
    @SerialName("response_uuid")
    val responseUuid: String,
    @SerialName("point_id")
    val pointId: Long,
    val files: List<FileUploadDeclaredFile>
)
