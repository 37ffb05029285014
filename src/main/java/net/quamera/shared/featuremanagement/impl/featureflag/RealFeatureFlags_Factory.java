/*
 * Dagger factory that builds a RealFeatureFlags from a FeatureFlagsDataSource. get() resolves the
 * data source through the provider and hands it to newInstance, which constructs a new object on
 * each call.
 */
package net.quamera.shared.featuremanagement.impl.featureflag;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.impl.featureflag.data.FeatureFlagsDataSource;

public final class RealFeatureFlags_Factory implements Factory<RealFeatureFlags> {
  private final Provider<FeatureFlagsDataSource> dataSourceProvider;

  private RealFeatureFlags_Factory(Provider<FeatureFlagsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RealFeatureFlags get() {
    return newInstance(dataSourceProvider.get());
  }

  public static RealFeatureFlags_Factory create(
      Provider<FeatureFlagsDataSource> dataSourceProvider) {
    return new RealFeatureFlags_Factory(dataSourceProvider);
  }

  /**
   * Can be called without a factory instance, by code that already holds a data source and does
   * not need the provider.
   */
  public static RealFeatureFlags newInstance(FeatureFlagsDataSource dataSource) {
    return new RealFeatureFlags(dataSource);
  }
}
