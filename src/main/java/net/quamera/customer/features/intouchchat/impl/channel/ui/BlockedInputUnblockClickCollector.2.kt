package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

class BlockedInputUnblockClickCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    /**
     * Forwards every value as is, null included, with no filtering or transformation.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(value = value)
    }
}
