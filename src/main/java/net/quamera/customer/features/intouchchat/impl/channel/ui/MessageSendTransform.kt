/*
 * Collects transform to completion and reports each item through a MessageSendAnalyticsCollector
 * bound to this processor and state.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

internal suspend fun InTouchChannelProcessor.messageSendTransform(
    transform: Flow<Any?>,
    state: StateFlow<InTouchChannelState>,
    collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>,
) {
    // This suspends until transform completes; any item that is not a MessageSend ends collection
    // with a cast exception.
    transform.collect(
        MessageSendAnalyticsCollector(
            collector = collector,
            processor = this,
            state = state
        )
    )
}
