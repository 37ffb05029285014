/*
 * Lets callers invoke the object like a function on an intent; each call builds a fresh
 * ClearWhatEmitFlow sharing this processor and state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

internal class ClearWhatFlowLambda(
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>
) {

    operator fun invoke(intent: ExploreIntent): Flow<Output> {
        return ClearWhatEmitFlow(intent = intent, processor = processor, state = state).asFlow()
    }

}
