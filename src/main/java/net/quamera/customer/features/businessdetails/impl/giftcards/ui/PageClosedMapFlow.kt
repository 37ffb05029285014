/*
 * Turns a flow of business details pages into a Boolean flow that says whether each page is
 * GIFT_CARDS, mapping items through PageClosedMapCollector on each collect.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

internal class PageClosedMapFlow(
    private val source: Flow<BusinessDetailsPage>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PageClosedMapCollector(collector))
    }

}
