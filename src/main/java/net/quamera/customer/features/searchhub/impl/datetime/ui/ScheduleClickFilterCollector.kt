/*
 * Forwards only WhenIntent.ScheduleClick values to a typed downstream collector; any other value,
 * null included, makes emit return without emitting.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleClickFilterCollector(
    private val downstream: FlowCollector<WhenIntent.ScheduleClick>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(
            when (value) {
                is WhenIntent.ScheduleClick -> value
                else -> return
            }
        )
    }
}
