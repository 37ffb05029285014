package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects the upstream flow through [DiscoverMoreServicesClickCollector], passing on only discover-more-services clicks. */
internal class DiscoverMoreServicesClickFlow(
    private val unsafeTransform: Flow<*>,
) : Flow<Any?> {
    /**
     * Downstream receives Any?, but only discover-more-services clicks ever reach it.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        unsafeTransform.collect(DiscoverMoreServicesClickCollector(collector))
}
