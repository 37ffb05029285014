package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only BlockedInputUnblockClick to the wrapped collector and silently drops every other
 * value, null included.
 */
internal class BlockedInputUnblockClickCollector(
    private val collector: FlowCollector<InTouchChannelIntent.BlockedInputUnblockClick>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is InTouchChannelIntent.BlockedInputUnblockClick -> collector.emit(value = value)

            else -> Unit
        }
    }
}
