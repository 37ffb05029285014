package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

/**
 * Resolves a [GiftCardsIntent.CardClick] intent into a
 * [GiftCardsSideEffect.NavigateToGiftCardDetails] side effect, skipping clicks whose
 * template is not among the current state's items.
 */
internal class CardClickMapNotNullFlow(
    private val upstream: Flow<GiftCardsIntent>,
    private val stateFlow: StateFlow<GiftCardsState>,
    private val processor: GiftCardsProcessor
) : Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {

    /**
     * Cold flow: each collect call wraps upstream in a new CardClickCollector, so state is read at
     * every click rather than once when the flow is built.
     */
    override suspend fun collect(collector: FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>) {
        upstream.collect(CardClickCollector(collector, stateFlow, processor))
    }
}
