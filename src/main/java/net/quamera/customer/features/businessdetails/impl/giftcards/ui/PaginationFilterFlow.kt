/*
 * Narrows an intent flow to LoadNextPage intents by collecting the source through
 * PaginationFilterCollector; each collect call subscribes to the source again.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationFilterFlow(
    private val flow: Flow<GiftCardsIntent>
) : Flow<GiftCardsIntent.LoadNextPage> {

    override suspend fun collect(collector: FlowCollector<GiftCardsIntent.LoadNextPage>) {
        flow.collect(PaginationFilterCollector(collector))
    }
}
