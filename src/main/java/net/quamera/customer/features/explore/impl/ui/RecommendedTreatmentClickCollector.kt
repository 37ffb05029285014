package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector used by [RecommendedTreatmentClickFlow]: forwards [ExploreIntent.RecommendedTreatmentClick] emissions while
 * dropping all other types.
 */
internal class RecommendedTreatmentClickCollector<T>(
    private val downstream: FlowCollector<ExploreIntent.RecommendedTreatmentClick>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The is-check smart-casts value for downstream; any other intent is dropped here and
        // never reaches it.
        if (value is ExploreIntent.RecommendedTreatmentClick) {
            downstream.emit(value)
        }
    }
}
