/*
 * Creates RealMarketingCloudDataSource instances for Dagger from a stored FeatureFlags provider.
 * create captures the provider, get resolves it and calls newInstance, and newInstance only runs
 * the constructor, so it can also be used directly with FeatureFlags already in hand.
 */
package net.quamera.customer.shared.marketingcloud.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class RealMarketingCloudDataSource_Factory implements Factory<RealMarketingCloudDataSource> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private RealMarketingCloudDataSource_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public RealMarketingCloudDataSource get() {
    // No caching happens here: each call resolves the flags again and yields a fresh data source.
    return newInstance(featureFlagsProvider.get());
  }

  public static RealMarketingCloudDataSource_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new RealMarketingCloudDataSource_Factory(featureFlagsProvider);
  }

  public static RealMarketingCloudDataSource newInstance(FeatureFlags featureFlags) {
    return new RealMarketingCloudDataSource(featureFlags);
  }
}
