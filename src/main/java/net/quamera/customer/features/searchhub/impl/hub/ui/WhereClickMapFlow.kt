/*
 * Wraps an intent flow so that each collection re-collects the source through a
 * WhereClickMapCollector, so collectors receive only WhereClick intents.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WhereClickMapFlow(
    private val source: Flow<SearchHubIntent>,
) : Flow<SearchHubIntent> {
    override suspend fun collect(collector: FlowCollector<SearchHubIntent>) {
        source.collect(WhereClickMapCollector<SearchHubIntent>(collector))
    }
}
