/*
 * Turns each schedule click into a FinishWithResult side effect: it snapshots the screen state as
 * exit data, reports the search with that data's date range and time of day, then emits
 * downstream.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenExitDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class ProcessMap5Collector<T>(
    private val downstream: FlowCollector<Output<WhenResult, WhenSideEffect>>,
    private val state: StateFlow<WhenState>,
    private val processor: WhenProcessor
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        val action: WhenIntent.ScheduleClick = value as WhenIntent.ScheduleClick
        // Read at emit time, so the exit data reflects the state when the click arrives rather
        // than when the collector was built.
        val exitData: WhenExitDataObject = state.value.toExitDataObject()
        this.processor.analytics.reportSearchClicked(exitData.dateRange, exitData.timeOfDay)
        val output: Output<WhenResult, WhenSideEffect> = sideEffect(WhenSideEffect.FinishWithResult(exitData))
        this.downstream.emit(output)
    }
}
