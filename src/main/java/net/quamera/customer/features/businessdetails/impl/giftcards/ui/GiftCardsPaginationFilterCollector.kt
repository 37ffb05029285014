package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.businessdetails.impl.giftcards.ui.GiftCardsIntent.ListEndScrollReached

internal class GiftCardsPaginationFilterCollector(
    private val collector: FlowCollector<ListEndScrollReached>,
    private val state: StateFlow<GiftCardsState>
) : FlowCollector<ListEndScrollReached> {
    // Passes the event on only when a next page exists and nothing is loading.
    override suspend fun emit(value: ListEndScrollReached) {
        // Both flags are read at the moment each event arrives; an event arriving while loading is
        // dropped, not queued for later.
        if (state.value.canLoadNext && !state.value.isLoading) {
            collector.emit(value)
        }
    }
}
