/*
 * Maps each ExploreState received from upstream to a RecommendedTreatmentsKey and forwards it
 * downstream, giving one key per state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class RecommendedTreatmentsKeyCollector(
    private val collector: FlowCollector<RecommendedTreatmentsKey>,
) : FlowCollector<ExploreState> {
    override suspend fun emit(value: ExploreState) = collector.emit(value.toRecommendedTreatmentsKey())
}
