package com.talsano.surveys.presentation.fileupload

/**
 * Submitting is blocked while the hold lasts or a file awaits replacement. An upload that
 * continues past the wait no longer blocks it.
 */
internal data class UploadStatus(
    val isUploading: Boolean,
    val hasWaitElapsed: Boolean,
    val isSubmitRequested: Boolean,
    val error: FileUploadError?,
    val hasFileToReplace: Boolean
) {

    /** Uploading but not yet released from the hold. */
    fun isHolding(): Boolean = isUploading && !hasWaitElapsed

    /** Released from the hold but still uploading. */
    fun isStillUploading(): Boolean = isUploading && hasWaitElapsed

    /** Whether submitting is blocked. */
    val blocksSubmit: Boolean
        get() = isHolding() || hasFileToReplace

    companion object {

        /**
         * Every flag is false and there is no error, so blocksSubmit is false.
         */
        val INACTIVE = UploadStatus(
            isUploading = false,
            hasWaitElapsed = false,
            isSubmitRequested = false,
            error = null,
            hasFileToReplace = false
        )
    }
}
