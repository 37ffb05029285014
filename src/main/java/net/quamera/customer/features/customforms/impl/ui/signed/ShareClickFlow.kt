/*
 * Works the same way for ShareClick: collecting this flow collects the upstream through
 * ShareClickCollector, which drops every other intent.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShareClickFlow<T : CustomFormSignedIntent>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ShareClickCollector(collector))
    }
}
