/*
 * Lazily narrows an intent flow to HighlightBadgeClick intents. Each collect call wraps the given
 * collector in a new HighlightBadgeClickFilterCollector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class HighlightBadgeClickFilterFlow(
    private val flow: Flow<ExploreIntent>,
) : Flow<ExploreIntent> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent>) {
        flow.collect(
            HighlightBadgeClickFilterCollector(collector)
        )
    }
}
