/*
 * Passes a page selection downstream only when it is the gift-cards page and the gift-cards state
 * still points at its initial page.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

internal class FirstPageLoadCollector(
    private val collector: FlowCollector<BusinessDetailsPage>,
    private val stateFlow: StateFlow<GiftCardsState>
) : FlowCollector<BusinessDetailsPage> {

    override suspend fun emit(page: BusinessDetailsPage) {
        // Both conditions must hold. The state is read fresh for each event, so once nextPage
        // moves past the initial page, later selections are dropped.
        if (page == BusinessDetailsPage.GIFT_CARDS && stateFlow.value.nextPage == InitialGiftCardsPage) {
            collector.emit(page)
        }
    }
}
