/*
 * Wraps a downstream collector and forwards only LoadNextPage intents, silently dropping every
 * other intent; PaginationFilterFlow routes a source through it.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PaginationFilterCollector(
    private val collector: FlowCollector<GiftCardsIntent.LoadNextPage>
) : FlowCollector<GiftCardsIntent> {

    override suspend fun emit(value: GiftCardsIntent) {
        if (value is GiftCardsIntent.LoadNextPage) {
            collector.emit(value)
        }
    }
}
