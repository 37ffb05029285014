/*
 * Wraps each list of service categories in a RecommendedTreatmentsLoaded result and emits it
 * downstream as an Output.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class RecommendedTreatmentsOutputCollector(
    private val collector: FlowCollector<Output>,
) : FlowCollector<List<AppointmentServiceCategory?>> {
    /**
     * The list is converted to an immutable list first, with null entries kept. An empty list
     * still produces one result.
     */
    override suspend fun emit(value: List<AppointmentServiceCategory?>) =
        collector.emit(result(ExploreResult.RecommendedTreatmentsLoaded(value.toImmutableList())))
}
