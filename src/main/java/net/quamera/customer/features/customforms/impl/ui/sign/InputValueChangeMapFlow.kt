/*
 * Adapts an upstream intent flow into a flow of redux outputs. Each collect wraps the downstream
 * collector in an InputValueChangeMapCollector that shares this state flow and processor. Nothing
 * is filtered here, so upstream must carry only InputValueChange intents.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

// Maps each InputValueChange intent to a form display update built from the current state.
class InputValueChangeMapFlow(
    private val flow: Flow<Any?>,
    private val stateFlow: StateFlow<CustomFormSignState>,
    private val processor: CustomFormSignProcessor,
) : Flow<Output<out CustomFormSignIntent, out CustomFormSignResult, out CustomFormSignSideEffect>> {
    override suspend fun collect(
        collector: FlowCollector<Output<out CustomFormSignIntent, out CustomFormSignResult, out CustomFormSignSideEffect>>,
    ) {
        flow.collect(InputValueChangeMapCollector(collector, stateFlow, processor))
    }
}
