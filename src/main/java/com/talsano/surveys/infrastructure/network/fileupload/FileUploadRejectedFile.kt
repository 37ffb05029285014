/*
 * Pairs a file UUID with a reason string, serialized under the keys file_uuid and reason.
 */
package com.talsano.surveys.infrastructure.network.fileupload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FileUploadRejectedFile(
    @SerialName("file_uuid") val fileUuid: String,
    @SerialName("reason") val reason: String,
)
