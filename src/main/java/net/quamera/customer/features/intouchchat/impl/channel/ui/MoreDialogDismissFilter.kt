/*
 * A FlowCollector decorator between an upstream flow and the real collector; matching values pass
 * through unchanged, all others, including null, are silently dropped.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only MoreDialogDismiss intents
class MoreDialogDismissFilter<T : Any?>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is InTouchChannelIntent.MoreDialogDismiss) {
            downstream.emit(value)
        }
    }
}
