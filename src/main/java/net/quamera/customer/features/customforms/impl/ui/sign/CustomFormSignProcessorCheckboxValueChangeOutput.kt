/*
 * Turns each checkbox change into one output. It merges the changed value into the state's current
 * checkbox values, then asks the processor for a form display update that also carries the current
 * inputs and captured signature.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

/**
 * Maps each checkbox change to a form display update with the changed checkbox value.
 */
internal class CustomFormSignProcessorCheckboxValueChangeOutput(
    private val upstream: Flow<CustomFormSignIntent.CheckboxValueChange>,
    private val state: StateFlow<CustomFormSignState>,
    private val processor: CustomFormSignProcessor,
) : Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> {

    override suspend fun collect(
        collector: FlowCollector<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>>
    ) {
        // The state is read again for every change, not once per collection.
        upstream.collect { intent ->
            val currentState = state.value
            // Adding the pair gives a new map and leaves the state's map as it is; the index's
            // entry is replaced or added, e.g. {0 to a} plus (0 to b) gives {0 to b}.
            val newCheckboxesValues = currentState.checkboxesValues + (intent.index to intent.value)
            collector.emit(
                processor.buildFormDisplayUpdate(
                    currentState,
                    currentState.inputsValues,
                    newCheckboxesValues,
                    currentState.capturedSignatureBytes,
                )
            )
        }
    }
}
