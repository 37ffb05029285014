/*
 * Immutable snapshot holding the loaded forms, the current index and form, the signature bytes,
 * the entered values and the display pieces.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import androidx.annotation.StringRes
import net.quamera.customer.features.customforms.api.model.CustomForm

/**
 * Defaults describe an empty start: no forms, index 0, nothing captured, and save disabled.
 */
data class CustomFormSignState(
    val customForms: List<CustomForm> = emptyList(),
    val displayedCustomFormIndex: Int = 0,
    val displayedCustomForm: CustomForm? = null,
    val capturedSignatureBytes: ByteArray? = null,
    val inputsValues: Map<Int, String> = emptyMap(),
    val checkboxesValues: Map<Int, Boolean> = emptyMap(),
    val formDisplay: SignCustomFormDisplay? = null,
    val toolbar: CustomFormSignToolbar? = null,
    @StringRes val saveButtonResId: Int = 0,
    val saveButtonEnabled: Boolean = false,
    val signStatusSheet: CustomFormSignStatusSheet? = null
)
