package net.quamera.shared.clarity.ui

import android.view.View

/**
 * Stored under the SDK's tag id to mark a View as masked.
 */
private const val ClarityMaskFlag = "clarity_mask"

/**
 * Marks this View to exclude itself and all its children from Clarity screen captures and logs.
 *
 * Apply this to any View that directly renders sensitive components (TextInputLayout, TextInputEditText,
 * or any component displaying PII, payment details, credentials, or health data).
 */
fun View.clarityMask() {
    // Replaces any other tag held under this id on the View.
    setTag(com.microsoft.clarity.R.id.clarity_tag, ClarityMaskFlag)
}
