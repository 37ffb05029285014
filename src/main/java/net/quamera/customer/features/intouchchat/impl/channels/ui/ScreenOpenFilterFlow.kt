/*
 * Exposes a source intent flow narrowed to ScreenOpen intents. Each collect wraps the caller's
 * collector in ScreenOpenFilterCollector and collects the source through it.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenFilterFlow(
    private val source: Flow<InTouchChannelsIntent>,
) : Flow<InTouchChannelsIntent> {

    override suspend fun collect(
        collector: FlowCollector<InTouchChannelsIntent>
    ) =
        source.collect(ScreenOpenFilterCollector(collector))
}
