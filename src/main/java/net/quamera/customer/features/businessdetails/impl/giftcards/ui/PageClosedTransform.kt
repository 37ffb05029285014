package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

/**
 * Reports a cancel click for every page-closed event; nothing is emitted downstream.
 */
internal suspend fun FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>.collectPageClosedTransform(
    flow: Flow<Boolean>,
    processor: GiftCardsProcessor,
    state: StateFlow<GiftCardsState>,
) {
    // Suspends until flow completes; each flow value triggers one report, and nothing is ever
    // emitted to this receiver.
    flow.collect(PageClosedTransformCollector(this, processor, state))
}
