/*
 * Describes file upload limits read from serialized data under snake_case keys. Both the size cap
 * and the category-to-MIME-type map may be absent.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileUploadLimits(
    @SerialName("max_file_size_bytes") val maxFileSizeBytes: Long?,
    @SerialName("category_mime_map") val categoryMimeMap: Map<String, List<String>>?,
)
