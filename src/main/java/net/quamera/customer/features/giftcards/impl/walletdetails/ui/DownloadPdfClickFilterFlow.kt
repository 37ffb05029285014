/*
 * Wraps a source flow so that each collection forwards only its DownloadPdfClick intents, through
 * a fresh DownloadPdfClickFilterCollector.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadPdfClickFilterFlow(
    private val flow: Flow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(DownloadPdfClickFilterCollector(collector))
    }
}
