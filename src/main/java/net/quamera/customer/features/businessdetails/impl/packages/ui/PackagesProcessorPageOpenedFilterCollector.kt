/*
 * Forwards a value only when it equals PACKAGES and drops every other BusinessDetailsPage, so
 * later steps run only for the packages page.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

internal class PackagesProcessorPageOpenedFilterCollector(
    private val collector: FlowCollector<BusinessDetailsPage>
) : FlowCollector<BusinessDetailsPage> {
    override suspend fun emit(value: BusinessDetailsPage) {
        if (value == BusinessDetailsPage.PACKAGES) {
            collector.emit(value)
        }
    }
}
