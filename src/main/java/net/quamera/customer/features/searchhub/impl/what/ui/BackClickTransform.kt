/*
 * Turns a flow of back-click intents into redux outputs by collecting it with a
 * BackClickTransformCollector, which shares this processor and state.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

/** Back click — reports analytics and emits the NavigateBack effect. */
class BackClickTransform(
    private val flow: Flow<WhatIntent.BackClick>,
    private val processor: WhatProcessor,
    private val state: StateFlow<WhatState>,
) : suspend (FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>) {
        // Suspends until the intent flow completes, and each click is fully handled before the
        // next one is collected.
        flow.collect(BackClickTransformCollector(collector, processor, state))
    }
}
