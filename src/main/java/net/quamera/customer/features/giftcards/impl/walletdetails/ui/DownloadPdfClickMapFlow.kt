package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

/**
 * Collects the upstream through [DownloadPdfClickMapCollector], which maps each value to an [Output].
 */
class DownloadPdfClickMapFlow(
    private val upstream: Flow<Any?>,
) : Flow<Output<*, *, *>> {

    /**
     * Each collect call starts a new collection of the upstream, so every collector gets its own
     * pass through the wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Output<*, *, *>>) {
        upstream.collect(DownloadPdfClickMapCollector(collector))
    }
}
