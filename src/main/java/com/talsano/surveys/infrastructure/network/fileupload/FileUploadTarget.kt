/*
 * Serializable upload target for one file: its UUID and upload URL, read from snake_case keys,
 * plus a map of string fields.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FileUploadTarget(
    @SerialName("file_uuid")
    val fileUuid: String,
    @SerialName("upload_url")
    val uploadUrl: String,
    val fields: Map<String, String>
)
