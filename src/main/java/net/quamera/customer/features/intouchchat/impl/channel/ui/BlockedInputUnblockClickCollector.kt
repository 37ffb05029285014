package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only BlockedInputUnblockClick to the wrapped collector and silently drops every other
 * intent.
 */
private class BlockedInputUnblockClickCollector(
    private val collector: FlowCollector<InTouchChannelIntent.BlockedInputUnblockClick>,
) : FlowCollector<InTouchChannelIntent> {

    override suspend fun emit(value: InTouchChannelIntent) {
        when (value) {
            is InTouchChannelIntent.BlockedInputUnblockClick -> collector.emit(value)

            else -> Unit
        }
    }
}
