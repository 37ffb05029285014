/*
 * Turns each incoming InputValueChange intent into a form display update. It reads the current
 * state, swaps in the one changed input value, and emits what the processor builds from that.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

class InputValueChangeMapCollector(
    private val collector: FlowCollector<Output<out CustomFormSignIntent, out CustomFormSignResult, out CustomFormSignSideEffect>>,
    private val stateFlow: StateFlow<CustomFormSignState>,
    private val processor: CustomFormSignProcessor,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unchecked cast: any other value throws ClassCastException, so upstream must already be
        // filtered.
        val intent = value as CustomFormSignIntent.InputValueChange
        val currentState = stateFlow.value
        // Checkboxes and signature bytes come from the same state snapshot, unchanged.
        val updatedInputsValues = currentState.inputsValues + (intent.index to intent.value)
        collector.emit(
            processor.buildFormDisplayUpdate(
                currentState,
                updatedInputsValues,
                currentState.checkboxesValues,
                currentState.capturedSignatureBytes,
            ),
        )
    }
}
