/*
 * Wraps an upstream flow so collecting it yields only ExploreIntent.HandleWhenResult values, with
 * HandleWhenResultFirstCollector doing the filtering.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleWhenResultFirstFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(HandleWhenResultFirstCollector(collector))
    }
}
