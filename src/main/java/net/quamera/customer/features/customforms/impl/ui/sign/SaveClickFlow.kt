/*
 * Turns a save click into reducer outputs: when the current state holds both a displayed form and
 * captured signature bytes, it emits a loading status sheet, then builds the form-for-sign-status
 * from the input and checkbox values and emits the result of submitting it with the signature.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal fun CustomFormSignProcessor.saveClickFlow(
    state: StateFlow<CustomFormSignState>,
    processor: CustomFormSignProcessor,
    intent: CustomFormSignIntent.SaveClick
): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> {
    // The state is read once, when this function is called, and not when the flow is collected.
    val currentState = state.value
    val displayedForm = currentState.displayedCustomForm
    val signatureBytes = currentState.capturedSignatureBytes
    // If either the form or the signature is missing, the flow completes without emitting, so no
    // loading sheet is shown.
    if (displayedForm == null || signatureBytes == null) return emptyFlow()

    return flow {
        emit(result(CustomFormSignResult.SignStatusSheetChanged(CustomFormSignStatusSheet.Loading)))
        val customFormForSignStatus = buildCustomFormForSignStatus(
            customForm = displayedForm,
            inputsValues = currentState.inputsValues,
            checkboxesValues = currentState.checkboxesValues
        )
        val result = submitSignedCustomForm(customFormForSignStatus, signatureBytes)
        emit(result(result))
    }
}
