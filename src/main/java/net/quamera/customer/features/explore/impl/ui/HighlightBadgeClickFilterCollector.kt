/*
 * Forwards only HighlightBadgeClick intents to the downstream collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class HighlightBadgeClickFilterCollector(
    private val collector: FlowCollector<ExploreIntent>,
) : FlowCollector<ExploreIntent> {
    override suspend fun emit(value: ExploreIntent) {
        // Any other intent is dropped without reaching the downstream collector.
        if (value is ExploreIntent.HighlightBadgeClick) {
            collector.emit(value)
        }
    }
}
