/*
 * Forwards a page only when it equals GIFT_CARDS and silently drops every other page; emit returns
 * only after the downstream collector has handled a match.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

internal class GiftCardsPageOpenedFilterCollector(private val collector: FlowCollector<BusinessDetailsPage>) :
    FlowCollector<BusinessDetailsPage> {
    override suspend fun emit(value: BusinessDetailsPage) {
        if (value == BusinessDetailsPage.GIFT_CARDS) {
            collector.emit(value)
        }
    }
}
