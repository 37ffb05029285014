package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.FlowCollector

// Passes only ShareClick intents on to the downstream collector.
internal class ShareClickCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-ShareClick values are dropped; matches pass through unchanged as T.
        if (value is CustomFormSignedIntent.ShareClick) {
            downstream.emit(value)
        }
    }
}
