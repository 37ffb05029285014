package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [ScreenOpenFilterFlow]. Forwards to the downstream collector
 * only when the value is a [GiftCardsWalletDetailsContract.Intent.ScreenOpen];
 * drops everything else.
 */
internal class ScreenOpenFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails the `is` check, so nulls and every other intent are dropped silently.
        if (value is GiftCardsWalletDetailsContract.Intent.ScreenOpen) {
            downstream.emit(value)
        }
    }
}
