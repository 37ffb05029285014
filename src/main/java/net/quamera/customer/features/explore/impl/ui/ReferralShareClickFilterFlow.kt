package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes intents through only while the state holds a referral reward
 * (`state.referralReward != null`).
 */
class ReferralShareClickFilterFlow(
    private val upstream: Flow<ExploreIntent>,
    private val state: StateFlow<ExploreState>,
) : Flow<ExploreIntent> {
    override suspend fun collect(collector: FlowCollector<ExploreIntent>) {
        // The gate reads the current state for every intent upstream emits, not a snapshot from
        // collection start.
        upstream.collect(ReferralShareClickFilterCollector(collector, state))
    }
}
