/*
 * Forwards only MessageSend intents to the wrapped collector and drops every other value, null
 * included.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

internal class MessageSendFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is InTouchChannelIntent.MessageSend) {
            collector.emit(value)
        }
    }
}
