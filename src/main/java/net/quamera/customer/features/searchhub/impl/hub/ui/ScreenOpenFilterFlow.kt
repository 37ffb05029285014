/*
 * Filters a source flow to ScreenOpen intents: each collect collects the source through a new
 * ScreenOpenFilterCollector.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenOpenFilterFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.collect(ScreenOpenFilterCollector(collector))
}
