/*
 * Maps each emitted Config to its available referral reward and forwards that nullable String
 * downstream.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.config.api.model.Config
import net.quamera.customer.features.explore.impl.domain.model.availableReferralReward

class ReferralRewardCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Config> {
    /**
     * A null reward is still emitted, so there is one value per Config.
     */
    override suspend fun emit(value: Config) = collector.emit(value.availableReferralReward())
}
