/*
 * Wraps a downstream collector and passes on only ScreenOpen intents. Every other intent is
 * dropped.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenFilterCollector(
    private val collector: FlowCollector<InTouchChannelsIntent>,
) : FlowCollector<InTouchChannelsIntent> {

    override suspend fun emit(value: InTouchChannelsIntent) {
        if (value is InTouchChannelsIntent.ScreenOpen) {
            // Emits in the caller's coroutine, so a slow downstream also slows the upstream
            // source.
            collector.emit(value)
        }
    }
}
