/*
 * Each collect call builds a fresh filtering collector around the downstream collector, so every
 * collection re-runs the source from its start.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Lets through only CustomAttachmentClick intents of the source.
class CustomAttachmentClickFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val downstream = CustomAttachmentClickFilterCollector<Any?>(collector = collector)
        source.collect(collector = downstream)
    }
}
