package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only [ExploreIntent.ReferralShareClick] intents.
 */
class ReferralShareClickSideEffectFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection starts a fresh upstream collection that is filtered through a new
        // ReferralShareClickSideEffectCollector.
        upstream.collect(ReferralShareClickSideEffectCollector(collector))
    }
}
