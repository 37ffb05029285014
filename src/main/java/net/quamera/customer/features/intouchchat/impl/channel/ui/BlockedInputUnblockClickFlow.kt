/*
 * Each collect call wraps the downstream collector in a new BlockedInputUnblockClickCollector, so
 * the source is collected again for every collector.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes every value of the source through BlockedInputUnblockClickCollector.
class BlockedInputUnblockClickFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val downstream = BlockedInputUnblockClickCollector(collector = collector)
        source.collect(collector = downstream)
    }
}
