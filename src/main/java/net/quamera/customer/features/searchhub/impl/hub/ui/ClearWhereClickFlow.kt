/*
 * Presents an intent stream as a cold flow of only ClearWhereClick intents; each collect
 * re-collects the source through a filtering collector.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClearWhereClickFlow(private val source: Flow<SearchHubIntent>) : Flow<SearchHubIntent.ClearWhereClick> {
    override suspend fun collect(collector: FlowCollector<SearchHubIntent.ClearWhereClick>) {
        source.collect(ClearWhereClickCollector(collector))
    }
}
