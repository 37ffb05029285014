/*
 * Emits exactly one Boolean for each upstream page, true only when the page equals PACKAGES;
 * repeated pages give repeated values because nothing here removes duplicates.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

/**
 * Maps each page to whether it is the packages page.
 */
internal class PackagesPageClosedMap(private val upstream: Flow<BusinessDetailsPage>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            collector.emit(it == BusinessDetailsPage.PACKAGES)
        }
    }
}
