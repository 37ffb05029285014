/*
 * Exposes an untyped source flow as a flow of gift-card Output values, handing each source item to
 * ObserveBusinessDetailsCollector.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

internal class ObserveBusinessDetailsMapFlow(
    private val source: Flow<Any?>,
) : Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {

    override suspend fun collect(
        collector: FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>,
    ) {
        // Each collect call collects the source again, so every collector starts its own pass.
        source.collect(ObserveBusinessDetailsCollector(collector))
    }

}
