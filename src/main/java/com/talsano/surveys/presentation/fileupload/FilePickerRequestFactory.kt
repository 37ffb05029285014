/*
 * Turns a question's allowed upload categories into a picker request. The MIME types come from the
 * rules. A photo-picker mode is chosen only when the categories are limited to Image and Video.
 */
package com.talsano.surveys.presentation.fileupload

import com.talsano.surveys.entities.survey.questions.question.fileUpload.FileUploadCategory

internal object FilePickerRequestFactory {

    fun create(categories: List<FileUploadCategory>, rules: FileUploadRules): FilePickerRequest {
        return FilePickerRequest(
            mimeTypes = rules.contentTypesFor(categories),
            visualMedia = resolveVisualMedia(categories),
        )
    }

    /**
     * [Image, Video] gives IMAGE_AND_VIDEO and [Video] gives VIDEO_ONLY. An empty list, or any
     * other category present, gives null, which makes the intent factory use the document chooser.
     */
    private fun resolveVisualMedia(categories: List<FileUploadCategory>): VisualMediaSelection? {
        if (categories.isEmpty()) return null
        if (categories.any { it != FileUploadCategory.Image && it != FileUploadCategory.Video }) return null
        val hasImage = categories.contains(FileUploadCategory.Image)
        val hasVideo = categories.contains(FileUploadCategory.Video)
        return when {
            hasImage && hasVideo -> VisualMediaSelection.IMAGE_AND_VIDEO
            hasImage -> VisualMediaSelection.IMAGE_ONLY
            else -> VisualMediaSelection.VIDEO_ONLY
        }
    }
}
