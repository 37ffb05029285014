/*
 * Narrows a source flow to FiltersClick intents; each collect re-collects the source through a
 * fresh HandleFiltersClickCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleFiltersClickFlow(
    private val source: Flow<*>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(HandleFiltersClickCollector(collector))
    }
}
