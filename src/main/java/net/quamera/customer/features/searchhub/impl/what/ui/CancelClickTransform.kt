/*
 * Wires cancel-click intents to analytics reporting by collecting them with a
 * CancelClickTransformCollector; the output collector it receives is passed on but never written
 * to.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

/** Cancel click — reports analytics only, emits nothing. */
class CancelClickTransform(
    private val flow: Flow<WhatIntent.CancelClick>,
    private val processor: WhatProcessor,
    private val state: StateFlow<WhatState>,
) : suspend (FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>) {
        // Returns only once the cancel-click flow completes.
        flow.collect(CancelClickTransformCollector(collector, processor, state))
    }
}
