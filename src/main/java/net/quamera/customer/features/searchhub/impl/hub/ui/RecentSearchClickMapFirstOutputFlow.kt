/*
 * Wraps a source flow so each collect runs the source through a fresh
 * RecentSearchClickMapFirstOutputCollector, letting only RecentSearchClick intents downstream.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentSearchClickMapFirstOutputFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.collect(RecentSearchClickMapFirstOutputCollector(collector))
}
