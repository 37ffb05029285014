package net.quamera.customer.shared.marketingcloud.impl.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled
import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudDataSource

/**
 * App-module DI for the customer Marketing Cloud data layer.
 *
 * - [bindMarketingCloudDataSource]: binds [RealMarketingCloudDataSource] as the
 *   [MarketingCloudDataSource].
 * - [provideMarketingInAppDualRunGate]: a gate that reads
 *   [CustomerFeatureFlags.SalesforceMarketingCloud] each time it is queried.
 */
@Module
abstract class MarketingCloudDataModule {

    @Binds
    abstract fun bindMarketingCloudDataSource(real: RealMarketingCloudDataSource): MarketingCloudDataSource

    companion object {
        /**
         * Gates the dual run on the `SalesforceMarketingCloud` feature flag.
         */
        @Provides
        @Singleton
        fun provideMarketingInAppDualRunGate(featureFlags: FeatureFlags): MarketingInAppDualRunGate =
            MarketingInAppDualRunGate {
                // Evaluated on every gate query rather than once at provision time, so the
                // singleton gate follows flag changes. Unlike RealMarketingCloudDataSource, it
                // reads the flag directly instead of through observeEnabledResolvingOnlineConfig.
                featureFlags.isEnabled(CustomerFeatureFlags.SalesforceMarketingCloud)
            }
    }
}
