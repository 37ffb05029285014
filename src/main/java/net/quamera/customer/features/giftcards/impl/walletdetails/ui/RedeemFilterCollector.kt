/*
 * Filters a stream of any values down to Redeem intents for a typed downstream collector.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.FlowCollector

class RedeemFilterCollector<T>(
    private val downstream: FlowCollector<GiftCardsWalletDetailsContract.Intent.Redeem>,
) : FlowCollector<Any?> {

    /**
     * The is check smart-casts value so it can reach the Redeem-typed downstream; null and all
     * other values are dropped.
     */
    override suspend fun emit(value: Any?) = when {
        value is GiftCardsWalletDetailsContract.Intent.Redeem -> downstream.emit(value)
        else -> Unit // we don't want to pass others
    }
}
