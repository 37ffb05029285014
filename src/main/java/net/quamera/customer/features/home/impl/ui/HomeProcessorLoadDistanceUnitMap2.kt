/*
 * Wraps a Boolean flow and, when collected, routes every value through
 * `HomeProcessorLoadDistanceUnitMap2Collector`, which turns it into a `DistanceUnitLoaded` output
 * for the downstream collector.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class HomeProcessorLoadDistanceUnitMap2(
    private val flow: Flow<Boolean>,
) : Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<HomeIntent, HomeResult, HomeSideEffect>>) {
        flow.collect(HomeProcessorLoadDistanceUnitMap2Collector(collector))
    }
}
