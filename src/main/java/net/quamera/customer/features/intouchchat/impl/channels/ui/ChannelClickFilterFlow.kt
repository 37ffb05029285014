/*
 * Narrows the screen's intent stream to channel clicks; each collection of this flow collects the
 * source once and forwards only matching intents, in order.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelClickFilterFlow(
    private val flow: Flow<InTouchChannelsIntent>,
) : Flow<InTouchChannelsIntent.ChannelClick> {
    override suspend fun collect(collector: FlowCollector<InTouchChannelsIntent.ChannelClick>) {
        flow.collect { intent ->
            if (intent is InTouchChannelsIntent.ChannelClick) {
                // Emit suspends until downstream handles the click, so the source is not read
                // meanwhile.
                collector.emit(intent)
            }
        }
    }
}
