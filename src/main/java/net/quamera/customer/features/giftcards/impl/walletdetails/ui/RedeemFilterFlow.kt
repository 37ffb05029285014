/*
 * Exposes only the Redeem intents of any upstream flow by collecting it through
 * RedeemFilterCollector.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [GiftCardsWalletDetailsContract.Intent.Redeem] values of the upstream.
 */
class RedeemFilterFlow(
    private val upstream: Flow<*>,
) : Flow<GiftCardsWalletDetailsContract.Intent.Redeem> {

    override suspend fun collect(collector: FlowCollector<GiftCardsWalletDetailsContract.Intent.Redeem>) {
        // A fresh filter wraps each collector, so separate collections share no state.
        upstream.collect(RedeemFilterCollector<GiftCardsWalletDetailsContract.Intent.Redeem>(collector))
    }
}
