package com.talsano.surveys.presentation.fileupload

/**
 * Which kinds of visual media the picker offers.
 */
internal enum class VisualMediaSelection {

    IMAGE_ONLY,
    VIDEO_ONLY,
    IMAGE_AND_VIDEO
}
