/*
 * Id and content stay null until Initialized is reduced; the share dialog starts hidden.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import androidx.compose.runtime.Stable

@Stable
data class CustomFormSignedState(
    val customFormId: String? = null,
    val content: CustomFormSignedContentState? = null,
    val showShareDialog: Boolean = false,
)
