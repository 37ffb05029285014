/*
 * Forwards each emitted intent downstream only while the explore state holds a referral reward,
 * dropping it otherwise.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ReferralShareClickFilterCollector(
    private val collector: FlowCollector<ExploreIntent>,
    private val state: StateFlow<ExploreState>,
) : FlowCollector<ExploreIntent> {
    override suspend fun emit(value: ExploreIntent) {
        // The state is read again at each emission, so later intents pass or drop as the reward
        // appears or clears.
        if (state.value.referralReward != null) collector.emit(value)
    }
}
