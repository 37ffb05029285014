/*
 * Narrows an intent flow to its ResultsScoringInfoClick items: collecting it collects the upstream
 * through ResultsScoringInfoClickFilter, which passes matches to the given collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultsScoringInfoClickFlow(
    private val upstream: Flow<ExploreIntent>
) : Flow<ExploreIntent.ResultsScoringInfoClick> {

    override suspend fun collect(collector: FlowCollector<ExploreIntent.ResultsScoringInfoClick>) {
        upstream.collect(ResultsScoringInfoClickFilter(collector))
    }
}
