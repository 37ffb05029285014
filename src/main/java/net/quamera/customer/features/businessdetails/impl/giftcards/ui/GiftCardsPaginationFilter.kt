/*
 * Gates list-end scroll intents by the current gift-cards state as a cold Flow, so pagination
 * requests pass only when the per-collection collector approves them.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.businessdetails.impl.giftcards.ui.GiftCardsIntent.ListEndScrollReached

internal class GiftCardsPaginationFilter(
    private val source: Flow<ListEndScrollReached>,
    private val state: StateFlow<GiftCardsState>
) : Flow<ListEndScrollReached> {
    /**
     * State is read by the collector on every event rather than once here, so changes to
     * canLoadNext or isLoading between events apply at once.
     */
    override suspend fun collect(collector: FlowCollector<ListEndScrollReached>) {
        source.collect(
            GiftCardsPaginationFilterCollector(
                collector,
                state
            )
        )
    }
}
