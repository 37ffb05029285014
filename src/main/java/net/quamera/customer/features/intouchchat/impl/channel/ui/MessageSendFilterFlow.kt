/*
 * A flow that yields only the MessageSend intents from source; each collect starts a new
 * collection of source through a fresh filter collector.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessageSendFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MessageSendFilterCollector(collector))
    }
}
