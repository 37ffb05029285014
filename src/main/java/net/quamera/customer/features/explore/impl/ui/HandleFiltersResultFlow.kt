/*
 * Narrows a source flow to HandleFiltersResult intents; each collect re-collects the source
 * through a new HandleFiltersResultCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleFiltersResultFlow(
    private val source: Flow<*>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(HandleFiltersResultCollector(collector))
    }
}
