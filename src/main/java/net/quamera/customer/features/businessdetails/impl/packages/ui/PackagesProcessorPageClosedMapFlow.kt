/*
 * Wraps a Boolean flow and hands each upstream value to PackagesProcessorPageClosedMapCollector,
 * which wraps the downstream collector.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PackagesProcessorPageClosedMapFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a new collection of the upstream flow.
        this.flow.collect(
            PackagesProcessorPageClosedMapCollector(
                collector
            )
        )
    }
}
