/*
 * Builds a cold flow for each intent that runs the book-click side effect when the flow is
 * collected.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

@Suppress("UNCHECKED_CAST")
internal class HandleBookClickFlowFactory(
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>,
) {

    fun create(intent: Any?): Flow<Output> =
        flow {
            HandleBookClickSideEffect(
                intent = intent,
                processor = processor,
                state = state,
            ).emitTo(this)
        }
}
