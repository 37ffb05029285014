/*
 * Wraps an upstream page flow so that each collection delivers only gift-cards selections made
 * while the state is still at its initial page.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

/**
 * Emits [BusinessDetailsPage.GIFT_CARDS] only when state.nextPage == 1.
 */
internal class FirstPageLoadFilterFlow(
    private val upstream: Flow<BusinessDetailsPage>,
    private val stateFlow: StateFlow<GiftCardsState>
) : Flow<BusinessDetailsPage> {

    override suspend fun collect(collector: FlowCollector<BusinessDetailsPage>) {
        // Each collect call builds a new FirstPageLoadCollector around the downstream collector
        // and collects upstream in the caller's coroutine.
        upstream.collect(FirstPageLoadCollector(collector, stateFlow))
    }
}
