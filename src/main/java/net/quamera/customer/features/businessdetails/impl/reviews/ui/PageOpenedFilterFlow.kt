/*
 * Narrows a page stream to REVIEWS emissions by collecting the upstream through a
 * PageOpenedFilterCollector that wraps the caller's collector.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

class PageOpenedFilterFlow(
    private val upstream: Flow<BusinessDetailsPage>,
) : Flow<BusinessDetailsPage> {
    /**
     * Each collect call starts a new upstream collection, so nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<BusinessDetailsPage>) =
        upstream.collect(
            PageOpenedFilterCollector(
                collector = collector
            )
        )
}
