/*
 * Carries the allowed MIME types and an optional photo-picker mode for one file pick.
 */
package com.talsano.surveys.presentation.fileupload

internal data class FilePickerRequest(
    val mimeTypes: List<String>,
    val visualMedia: VisualMediaSelection?,
)
