package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that filters [upstream] for [ExploreIntent.RecommendedTreatmentClick].
 */
internal class RecommendedTreatmentClickFlow(
    private val upstream: Flow<ExploreIntent>,
) : Flow<ExploreIntent.RecommendedTreatmentClick> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent.RecommendedTreatmentClick>) {
        // Every collector triggers a separate upstream collection, since this flow holds no buffer
        // or state of its own.
        upstream.collect(RecommendedTreatmentClickCollector(collector))
    }
}
