/*
 * Passes on only DownloadPdfClick intents, unchanged, and silently drops every other value,
 * including null.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.Intent

class DownloadPdfClickFilterCollector<T>(
    private val collector: FlowCollector<Any>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Intent.DownloadPdfClick) {
            collector.emit(value)
        }
    }
}
