/*
 * Maps each screen-open intent from the source flow to one channel (id, cid) pair, emitted by a
 * ScreenOpenChannelCollector wrapping the downstream collector.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenChannelFlow(
    private val source: Flow<InTouchChannelIntent.ScreenOpen>,
    private val processor: InTouchChannelProcessor
) : Flow<Pair<String?, String?>> {

    /**
     * Each collect call collects the source again with a new wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<String?, String?>>) =
        source.collect(
            ScreenOpenChannelCollector(
                downstream = collector,
                processor = processor
            )
        )
}
