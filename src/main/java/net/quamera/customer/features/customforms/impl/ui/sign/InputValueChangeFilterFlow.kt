package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only InputValueChange intents from the upstream flow.
class InputValueChangeFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection collects the upstream flow anew through a fresh filtering collector.
        flow.collect(InputValueChangeFilterCollector(collector))
    }
}
