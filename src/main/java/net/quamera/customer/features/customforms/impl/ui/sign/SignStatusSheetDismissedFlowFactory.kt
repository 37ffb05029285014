/*
 * Turns a dismissed sign-status sheet into one redux output. A failed sign clears the sheet. A
 * successful one reads the current state and either moves to the next form through the processor
 * or finishes with a positive result.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

public class SignStatusSheetDismissedFlowFactory(private val state: StateFlow<CustomFormSignState>, private val processor: CustomFormSignProcessor) {
    public suspend operator fun invoke(intent: CustomFormSignIntent.SignStatusSheetDismissed): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> = flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> {
        if (!intent.success) {
            // Emits one result carrying null and ends the flow early, so the state is never read
            // on failure.
            emit(result(CustomFormSignResult.SignStatusSheetChanged(null)))
            return@flow
        }
        // The flow body runs only when it is collected, so the state is read then, not when invoke
        // is called.
        val value = state.value
        // With three forms, index 1 gives 2, which is below 3, so the next form is shown. Index 2
        // gives 3, so the screen finishes.
        val nextIndex = value.displayedCustomFormIndex + 1
        // Move on to the next form, or finish once the last one is signed
        if (nextIndex < value.customForms.size) {
            emit(result(processor.buildMoveToNextFormResult(value.customForms, nextIndex)))
        } else {
            emit(sideEffect(processor.createFinishWithResult(true)))
        }
    }
}
