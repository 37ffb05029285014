/*
 * Narrows a page stream to the gift-cards page as a cold Flow: each collect call starts a fresh
 * collection of the source and routes every page through the filtering collector.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

internal class GiftCardsPageOpenedFilter(private val source: Flow<BusinessDetailsPage>) :
    Flow<BusinessDetailsPage> {
    override suspend fun collect(collector: FlowCollector<BusinessDetailsPage>) {
        source.collect(
            GiftCardsPageOpenedFilterCollector(
                collector
            )
        )
    }
}
