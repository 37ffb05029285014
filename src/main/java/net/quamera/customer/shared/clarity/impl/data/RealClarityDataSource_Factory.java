/*
 * Builds RealClarityDataSource objects for Dagger. create wraps a FeatureFlags provider, and each
 * get call pulls the current FeatureFlags from it and passes it to newInstance, which calls the
 * constructor. Nothing is cached, so every get yields a new data source.
 */
package net.quamera.customer.shared.clarity.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class RealClarityDataSource_Factory implements Factory<RealClarityDataSource> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private RealClarityDataSource_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public RealClarityDataSource get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static RealClarityDataSource_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new RealClarityDataSource_Factory(featureFlagsProvider);
  }

  public static RealClarityDataSource newInstance(FeatureFlags featureFlags) {
    return new RealClarityDataSource(featureFlags);
  }
}
