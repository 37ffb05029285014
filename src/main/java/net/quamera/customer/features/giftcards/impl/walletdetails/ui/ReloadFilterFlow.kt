/*
 * Flow over an untyped source that lets only Reload intents through by wrapping the downstream
 * collector in a ReloadFilterCollector.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes only [GiftCardsWalletDetailsContract.Intent.Reload] intents.
 * Equivalent of `filterIsInstance<Reload>()`.
 */
internal class ReloadFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every collect call starts a fresh collection of the source.
        source.collect(ReloadFilterCollector(collector))
    }
}
