/*
 * Maps each BusinessDetailsPage to a Boolean, emitting true only for GIFT_CARDS and false for
 * every other page, one output per input.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

internal class PageClosedMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BusinessDetailsPage> {

    override suspend fun emit(value: BusinessDetailsPage) {
        collector.emit(value == BusinessDetailsPage.GIFT_CARDS)
    }

}
