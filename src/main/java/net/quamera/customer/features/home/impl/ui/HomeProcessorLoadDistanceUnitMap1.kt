/*
 * Wraps a Boolean flow so that collecting this flow collects the wrapped one, handing each value
 * to a `HomeProcessorLoadDistanceUnitMap1Collector` built around the downstream collector.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomeProcessorLoadDistanceUnitMap1(
    private val flow: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HomeProcessorLoadDistanceUnitMap1Collector(collector))
    }
}
