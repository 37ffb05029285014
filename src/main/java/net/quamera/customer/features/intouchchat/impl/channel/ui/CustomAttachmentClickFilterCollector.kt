/*
 * Forwards only CustomAttachmentClick intents to the wrapped collector and drops every other value
 * without emitting it.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

class CustomAttachmentClickFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is InTouchChannelIntent.CustomAttachmentClick) collector.emit(value = value)
    }
}
