package com.talsano.surveys.presentation.fileupload

/**
 * A file picked by the respondent. [size] and [contentType] are null when unknown.
 */
internal data class PickedFile(
    val uri: String,
    val name: String,
    val size: Long?,
    val contentType: String?,
)
