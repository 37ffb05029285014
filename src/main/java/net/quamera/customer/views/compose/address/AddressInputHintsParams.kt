/*
 * Carries the text, hint rows, input settings and callbacks an address input screen needs, so the
 * screen renders from one value.
 */
package net.quamera.customer.views.compose.address

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.autofill.ContentType

/**
 * Properties are read-only, so new text or hints need a new instance; contentTypes defaults to
 * null when omitted.
 */
data class AddressInputHintsParams(
    val titleResId: Int,
    val keyboardOptions: KeyboardOptions,
    val contentTypes: List<ContentType>? = null,
    val inputText: String,
    val hints: List<AddressStreetHintRowParams>,
    val showEmptyState: Boolean,
    val onBackPressed: () -> Unit,
    val onInputChange: (String) -> Unit,
    val onImeDone: () -> Unit,
)
