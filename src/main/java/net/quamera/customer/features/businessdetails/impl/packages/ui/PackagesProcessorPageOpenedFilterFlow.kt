/*
 * Limits a page flow to PACKAGES values by collecting the wrapped flow through
 * PackagesProcessorPageOpenedFilterCollector. Nothing runs until collect is called, and each call
 * collects the upstream flow again.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

internal class PackagesProcessorPageOpenedFilterFlow(
    private val flow: Flow<BusinessDetailsPage>
) : Flow<BusinessDetailsPage> {
    override suspend fun collect(collector: FlowCollector<BusinessDetailsPage>) {
        flow.collect(
            PackagesProcessorPageOpenedFilterCollector(
                collector
            )
        )
    }
}
