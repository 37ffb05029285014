/*
 * Builds the intent that lets the user pick a file to upload. On API 33 and above, a request
 * limited to visual media opens the system photo picker, narrowed to images or videos when needed.
 * Every other request opens the document chooser, which allows any type unless an explicit MIME
 * list narrows it.
 */
package com.talsano.surveys.presentation.fileupload

import android.content.Intent
import android.os.Build
import android.provider.MediaStore

private const val IMAGE_MIME_TYPE = "image/*"

private const val VIDEO_MIME_TYPE = "video/*"

private const val ANY_MIME_TYPE = "*/*"

internal object FilePickerIntentFactory {

    fun create(request: FilePickerRequest): Intent {
        val visual = request.visualMedia
        return if (visual != null && Build.VERSION.SDK_INT >= 33) {
            createPhotoPickerIntent(visual)
        } else {
            createOpenDocumentIntent(request.mimeTypes)
        }
    }

    private fun createPhotoPickerIntent(visualMedia: VisualMediaSelection): Intent {
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        // For IMAGE_AND_VIDEO no type is set, so the picker offers both images and videos.
        resolvePhotoPickerMimeType(visualMedia)?.let { intent.type = it }
        return intent
    }

    private fun resolvePhotoPickerMimeType(visualMedia: VisualMediaSelection): String? {
        return when (visualMedia) {
            VisualMediaSelection.IMAGE_ONLY -> IMAGE_MIME_TYPE
            VisualMediaSelection.VIDEO_ONLY -> VIDEO_MIME_TYPE
            VisualMediaSelection.IMAGE_AND_VIDEO -> null
        }
    }

    private fun createOpenDocumentIntent(mimeTypes: List<String>): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The base type accepts everything, and EXTRA_MIME_TYPES then restricts it. An empty
            // list leaves any file type selectable.
            type = ANY_MIME_TYPE
            if (mimeTypes.isNotEmpty()) {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            }
        }
    }
}
