/*
 * Narrows a stream of where-screen intents to its query-change intents only, passing them on
 * unchanged and in order while other intents are dropped.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WhereProcessorHintsFilter(
    private val flow: Flow<WhereIntent>,
) : Flow<WhereIntent.QueryChange> {

    override suspend fun collect(collector: FlowCollector<WhereIntent.QueryChange>) {
        flow.collect(WhereProcessorHintsFilterCollector<WhereIntent>(collector))
    }
}
