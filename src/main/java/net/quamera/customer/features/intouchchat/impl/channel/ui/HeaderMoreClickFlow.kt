/*
 * Narrows an intent stream to header "more" click intents by wrapping each collector in the filter
 * that drops all others.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderMoreClickFlow(
    private val sourceFlow: Flow<InTouchChannelIntent>
) : Flow<InTouchChannelIntent> {

    override suspend fun collect(collector: FlowCollector<InTouchChannelIntent>) {
        sourceFlow.collect(HeaderMoreClickFilter(collector))
    }
}
