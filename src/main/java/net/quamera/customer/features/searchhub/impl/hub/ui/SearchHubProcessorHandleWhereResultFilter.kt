/*
 * Re-collects upstream on each collect call through a collector that forwards only
 * HandleWhereResult intents and drops everything else.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchHubProcessorHandleWhereResultFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) = upstream.collect(
        collector = SearchHubProcessorHandleWhereResultFilterCollector(
            collector = collector
        )
    )
}
