package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest equivalent for [GiftCardsWalletDetailsContract.Intent.ScreenOpen]:
 * calls [GiftCardsWalletDetailsProcessor.loadDashboard] and re-emits each of
 * its result values.
 */
internal class ScreenOpenFlatMapLatest(
    private val processor: GiftCardsWalletDetailsProcessor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        intent: GiftCardsWalletDetailsContract.Intent.ScreenOpen,
    ) {
        // Loads the same dashboard as Reload and suspends until that flow completes, forwarding
        // its values in order.
        collector.emitAll(processor.loadDashboard())
    }
}
