/*
 * Adapts a collector of processor outputs to accept Boolean values, emitting each value as a
 * `HomeResult.DistanceUnitLoaded` result, so true means the distance unit is miles.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class HomeProcessorLoadDistanceUnitMap2Collector(
    private val collector: FlowCollector<Output<HomeIntent, HomeResult, HomeSideEffect>>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(HomeResult.DistanceUnitLoaded(value).result())
    }
}
