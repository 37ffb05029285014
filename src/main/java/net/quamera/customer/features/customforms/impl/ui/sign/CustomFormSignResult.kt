/*
 * Defines the closed set of results that a form-signing screen can produce, each carrying only the
 * state it changes. Initialized holds the full state, MoveToNextForm holds everything except the
 * form list, FormDisplayUpdated holds the entered values and the display, and
 * SignStatusSheetChanged holds only the sheet.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import net.quamera.customer.features.customforms.api.model.CustomForm

internal sealed interface CustomFormSignResult {

    /**
     * The only variant that carries the customForms list.
     */
    data class Initialized(
        val customForms: List<CustomForm>,
        val displayedCustomFormIndex: Int,
        val displayedCustomForm: CustomForm?,
        val capturedSignatureBytes: ByteArray?,
        val inputsValues: Map<Int, String>,
        val checkboxesValues: Map<Int, Boolean>,
        val formDisplay: SignCustomFormDisplay?,
        val toolbar: CustomFormSignToolbar,
        val saveButtonResId: Int,
        val saveButtonEnabled: Boolean,
    ) : CustomFormSignResult

    /**
     * Has the same fields as Initialized except customForms, so the form list is not part of this
     * result.
     */
    data class MoveToNextForm(
        val displayedCustomFormIndex: Int,
        val displayedCustomForm: CustomForm?,
        val capturedSignatureBytes: ByteArray?,
        val inputsValues: Map<Int, String>,
        val checkboxesValues: Map<Int, Boolean>,
        val formDisplay: SignCustomFormDisplay?,
        val toolbar: CustomFormSignToolbar,
        val saveButtonResId: Int,
        val saveButtonEnabled: Boolean,
    ) : CustomFormSignResult

    /**
     * Omits the index, form, toolbar and save button resource, so it changes values within the
     * displayed form.
     */
    data class FormDisplayUpdated(
        val capturedSignatureBytes: ByteArray?,
        val inputsValues: Map<Int, String>,
        val checkboxesValues: Map<Int, Boolean>,
        val formDisplay: SignCustomFormDisplay?,
        val saveButtonEnabled: Boolean,
    ) : CustomFormSignResult

    /**
     * The sheet may be null.
     */
    data class SignStatusSheetChanged(
        val signStatusSheet: CustomFormSignStatusSheet?,
    ) : CustomFormSignResult
}
