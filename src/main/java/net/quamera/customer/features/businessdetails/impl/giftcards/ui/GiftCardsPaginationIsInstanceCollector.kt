/*
 * Narrows a GiftCardsIntent stream to ListEndScrollReached events, forwarding them already typed
 * to the next collector.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.impl.giftcards.ui.GiftCardsIntent.ListEndScrollReached

internal class GiftCardsPaginationIsInstanceCollector (
    private val collector: FlowCollector<ListEndScrollReached>
) : FlowCollector<GiftCardsIntent> {
    override suspend fun emit(value: GiftCardsIntent) {
        // The is check smart-casts value for the emit call, and other intents are dropped without
        // error.
        if (value is ListEndScrollReached) {
            collector.emit(value)
        }
    }
}
