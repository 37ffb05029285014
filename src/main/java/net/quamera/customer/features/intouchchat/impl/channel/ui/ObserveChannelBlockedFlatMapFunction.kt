/*
 * Turns an ObserveChannelBlocked intent into the repository's blocked-state stream for that
 * channel and forwards every value to the collector, returning only once that stream completes.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository

internal class ObserveChannelBlockedFlatMapFunction(
    private val processor: InTouchChannelProcessor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        // The value must be an ObserveChannelBlocked intent, or the cast throws
        // ClassCastException.
        val intent = value as InTouchChannelIntent.ObserveChannelBlocked
        val repository: InTouchInternalRepository = processor.repository
        collector.emitAll(repository.observeIsChannelBlocked(intent.channelCid))
    }
}
