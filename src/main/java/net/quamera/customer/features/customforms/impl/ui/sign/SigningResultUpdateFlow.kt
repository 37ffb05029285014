/*
 * Emits one form display update built from the current state and newly captured signature bytes,
 * keeping the input and checkbox values already in state.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output

fun signingResultUpdateFlow(
	state: StateFlow<CustomFormSignState>,
	processor: CustomFormSignProcessor,
	signatureBytes: ByteArray,
): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> = flow {
	// state.value is read once, at collection time rather than when the flow is created, and that
	// single snapshot supplies the state, inputs and checkboxes.
	val currentState = state.value
	emit(
		processor.buildFormDisplayUpdate(
			currentState,
			currentState.inputsValues,
			currentState.checkboxesValues,
			signatureBytes,
		)
	)
}
