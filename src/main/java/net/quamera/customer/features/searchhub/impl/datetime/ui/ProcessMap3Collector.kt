/*
 * Turns each time-of-day click into a TimeOfDaySelected result and emits it downstream, one output
 * per click.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class ProcessMap3Collector<T>(
    private val downstream: FlowCollector<Output<WhenResult, WhenSideEffect>>
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        // Any value other than TimeOfDayClick makes this cast throw ClassCastException.
        val action: WhenIntent.TimeOfDayClick = value as WhenIntent.TimeOfDayClick
        val output: Output<WhenResult, WhenSideEffect> = result(WhenResult.TimeOfDaySelected(action.timeOfDay))
        this.downstream.emit(output)
    }
}
