/*
 * Exposes a flow of category lists as a flow of Output, converting each list through
 * RecommendedTreatmentsOutputCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

class RecommendedTreatmentsOutputFlow(
    private val source: Flow<List<AppointmentServiceCategory?>>,
) : Flow<Output> {
    override suspend fun collect(collector: FlowCollector<Output>) {
        // Every collect re-collects source, so upstream work repeats for each collector.
        return source.collect(RecommendedTreatmentsOutputCollector(collector))
    }
}
