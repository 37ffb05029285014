/*
 * Turns a stream of query-change intents into a stream of their query texts, with surrounding
 * whitespace removed by the map collector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WhereProcessorHintsMap(
    private val flow: Flow<WhereIntent.QueryChange>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(WhereProcessorHintsMapCollector(collector))
    }
}
