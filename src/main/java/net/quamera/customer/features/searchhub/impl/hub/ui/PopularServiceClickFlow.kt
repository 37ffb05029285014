/*
 * Wraps an upstream flow so collecting it yields only PopularServiceClick intents, filtered
 * through PopularServiceClickCollector.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopularServiceClickFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PopularServiceClickCollector(collector))
    }
}
