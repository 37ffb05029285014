/*
 * Narrows an untyped flow to WhenIntent.ScheduleClick by collecting the upstream through
 * ScheduleClickFilterCollector, once per collect call, with no buffering.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleClickFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<WhenIntent.ScheduleClick> {
    override suspend fun collect(collector: FlowCollector<WhenIntent.ScheduleClick>) = upstream.collect(
        ScheduleClickFilterCollector(collector)
    )
}
