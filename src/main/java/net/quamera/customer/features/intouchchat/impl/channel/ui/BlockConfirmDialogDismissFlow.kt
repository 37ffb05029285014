/*
 * Narrows an intent flow to BlockConfirmDialogDismiss intents, forwarding each match in order and
 * dropping all others.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlockConfirmDialogDismissFlow(
    private val upstream: Flow<InTouchChannelIntent>,
) : Flow<InTouchChannelIntent.BlockConfirmDialogDismiss> {

    override suspend fun collect(
        collector: FlowCollector<InTouchChannelIntent.BlockConfirmDialogDismiss>,
    ) {
        // Each collect re-collects upstream and finishes only when upstream does.
        upstream.collect { intent ->
            when (intent) {
                is InTouchChannelIntent.BlockConfirmDialogDismiss -> collector.emit(intent)

                else -> Unit
            }
        }
    }
}
