/*
 * Wraps an ExploreState flow as a flow of RecommendedTreatmentsKey, passing every state through
 * RecommendedTreatmentsKeyCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecommendedTreatmentsKeyFlow(
    private val source: Flow<ExploreState>,
) : Flow<RecommendedTreatmentsKey> {
    override suspend fun collect(collector: FlowCollector<RecommendedTreatmentsKey>) {
        // Each collect re-collects source, and keys keep source order.
        return source.collect(RecommendedTreatmentsKeyCollector(collector))
    }
}
