/*
 * Filtering collector that ClearWhenMappingFlow places between an intent source and its downstream
 * collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Forwards only ClearWhenClick intents downstream.
internal class ClearWhenMappingCollector(
    private val collector: FlowCollector<ExploreIntent>
) : FlowCollector<ExploreIntent> {

    override suspend fun emit(value: ExploreIntent) {
        // Non-matching values return at once; matching ones suspend until the downstream emit
        // finishes, which keeps their order.
        if(value is ExploreIntent.ClearWhenClick) collector.emit(value)
    }
}
