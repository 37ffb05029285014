/*
 * Narrows an intent flow to ScreenOpen items: collecting it collects the upstream through
 * ScreenOpenFilter, which passes matches to the given collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenOpenFlow(
    private val upstream: Flow<ExploreIntent>
) : Flow<ExploreIntent.ScreenOpen> {

    override suspend fun collect(collector: FlowCollector<ExploreIntent.ScreenOpen>) {
        upstream.collect(ScreenOpenFilter(collector))
    }
}
