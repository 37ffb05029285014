/*
 * Passes MoreDialogBlockButtonClick intents through to the wrapped collector unchanged and drops
 * any other value, null included.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

internal class MoreDialogBlockButtonClickFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is InTouchChannelIntent.MoreDialogBlockButtonClick) {
            collector.emit(value)
        }
    }
}
