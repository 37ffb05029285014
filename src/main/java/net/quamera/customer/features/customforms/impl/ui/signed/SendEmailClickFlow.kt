/*
 * Wraps an upstream intent flow so that a collector receives only SendEmailClick intents, filtered
 * by SendEmailClickCollector as values pass through.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SendEmailClickFlow<T : CustomFormSignedIntent>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SendEmailClickCollector(collector))
    }
}
