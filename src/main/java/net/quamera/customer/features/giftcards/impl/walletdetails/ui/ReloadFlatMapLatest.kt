package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest equivalent for [GiftCardsWalletDetailsContract.Intent.Reload]:
 * calls [GiftCardsWalletDetailsProcessor.loadDashboard] and re-emits each of
 * its result values.
 */
internal class ReloadFlatMapLatest(
    private val processor: GiftCardsWalletDetailsProcessor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        intent: GiftCardsWalletDetailsContract.Intent.Reload,
    ) {
        // Suspends until the flow from loadDashboard completes; its values pass through in order,
        // and its errors propagate to the caller.
        collector.emitAll(processor.loadDashboard())
    }
}
