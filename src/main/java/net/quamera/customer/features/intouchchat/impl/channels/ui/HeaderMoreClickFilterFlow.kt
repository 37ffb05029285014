/*
 * Narrows the screen's intent stream to header more clicks; each collection collects the source
 * once and forwards only matching intents, in order.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderMoreClickFilterFlow(
    private val flow: Flow<InTouchChannelsIntent>,
) : Flow<InTouchChannelsIntent.HeaderMoreClick> {
    override suspend fun collect(collector: FlowCollector<InTouchChannelsIntent.HeaderMoreClick>) {
        flow.collect { intent ->
            if (intent is InTouchChannelsIntent.HeaderMoreClick) {
                // Every other intent type is dropped silently.
                collector.emit(intent)
            }
        }
    }
}
