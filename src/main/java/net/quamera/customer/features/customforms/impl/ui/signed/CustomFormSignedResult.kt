/*
 * State changes the processor emits for the reducer: one sets form id and content, the other the
 * share dialog flag.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import androidx.compose.runtime.Stable

@Stable
sealed interface CustomFormSignedResult {

    data class Initialized(
        val customFormId: String?,
        val content: CustomFormSignedContentState,
    ) : CustomFormSignedResult

    data class ChangeShareDialogVisibility(
        val isVisible: Boolean,
    ) : CustomFormSignedResult
}
