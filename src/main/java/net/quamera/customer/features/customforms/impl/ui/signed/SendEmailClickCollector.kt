package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.FlowCollector

// Passes only SendEmailClick intents on to the downstream collector.
internal class SendEmailClickCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other intents are dropped silently; a match is forwarded unchanged as T.
        if (value is CustomFormSignedIntent.SendEmailClick) {
            downstream.emit(value)
        }
    }
}
