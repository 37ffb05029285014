/*
 * Gives the shared Marketing Cloud data layer a stream telling whether the
 * SalesforceMarketingCloud flag is enabled. The observation itself is left to
 * observeEnabledResolvingOnlineConfig.
 */
package net.quamera.customer.shared.marketingcloud.impl.data

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudDataSource
import net.quamera.shared.marketingcloud.impl.featureflag.observeEnabledResolvingOnlineConfig

/**
 * [MarketingCloudDataSource] that observes the enablement of the
 * [CustomerFeatureFlags.SalesforceMarketingCloud] flag through [FeatureFlags].
 */
class RealMarketingCloudDataSource @Inject constructor(
    private val featureFlags: FeatureFlags,
) : MarketingCloudDataSource {
    /**
     * Each call delegates to the helper again, so when and how values are emitted is decided
     * there.
     */
    override fun observeFeatureEnabled(): Flow<Boolean> =
        observeEnabledResolvingOnlineConfig(featureFlags, CustomerFeatureFlags.SalesforceMarketingCloud)
}
