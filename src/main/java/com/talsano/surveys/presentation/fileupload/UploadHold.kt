package com.talsano.surveys.presentation.fileupload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * State of the hold on an upload.
 */
internal sealed interface UploadHold : Parcelable {

    /**
     * waitUntilMs is an absolute deadline. The wait counts as elapsed when now equals it. Idle and
     * Released never report it as elapsed.
     */
    @Parcelize
    data class Holding(val waitUntilMs: Long) : UploadHold

    @Parcelize
    data object Idle : UploadHold

    @Parcelize
    data object Released : UploadHold

    /** True once an in-progress hold has run out at [now]. */
    fun hasWaitElapsed(now: Long): Boolean = this is Holding && waitUntilMs <= now
}
