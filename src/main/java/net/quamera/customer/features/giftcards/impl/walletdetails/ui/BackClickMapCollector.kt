/*
 * Turns every upstream value into a navigate-back side-effect output and ignores the value itself.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.SideEffect
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class BackClickMapCollector<T>(
    private val collector: FlowCollector<Output>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value is never read, so only back-click items should reach this collector.
        val output = sideEffect(SideEffect.NavigateBack)
        collector.emit(output)
    }
}
