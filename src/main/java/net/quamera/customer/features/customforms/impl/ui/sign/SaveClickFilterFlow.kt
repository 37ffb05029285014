package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only SaveClick intents from the upstream flow.
class SaveClickFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Every collection re-collects the upstream flow through a new SaveClick filter.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(SaveClickFilterCollector(collector))
    }
}
