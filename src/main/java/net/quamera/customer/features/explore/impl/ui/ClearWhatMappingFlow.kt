/*
 * Narrows an intent flow to ClearWhatClick intents by routing the source through a new filtering
 * collector on every collection.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClearWhatMappingFlow(private val flow: Flow<ExploreIntent>): Flow<ExploreIntent> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent>) {
        flow.collect(ClearWhatMappingCollector(collector = collector))
    }
}
