/*
 * Builds FeatureFlaggedConfigRepository for Dagger from a FeatureFlags instance and a provider of
 * RealConfigRepository.
 */
package net.quamera.customer.config.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class FeatureFlaggedConfigRepository_Factory implements Factory<FeatureFlaggedConfigRepository> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<RealConfigRepository> realProvider;

  private FeatureFlaggedConfigRepository_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<RealConfigRepository> realProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.realProvider = realProvider;
  }

  @Override
  public FeatureFlaggedConfigRepository get() {
    // Only featureFlagsProvider is resolved here; realProvider is passed through unresolved, so
    // whether and when a RealConfigRepository is built is left to FeatureFlaggedConfigRepository
    // calling get on it.
    return newInstance(featureFlagsProvider.get(), realProvider);
  }

  public static FeatureFlaggedConfigRepository_Factory create(
      Provider<FeatureFlags> featureFlagsProvider, Provider<RealConfigRepository> realProvider) {
    return new FeatureFlaggedConfigRepository_Factory(featureFlagsProvider, realProvider);
  }

  public static FeatureFlaggedConfigRepository newInstance(FeatureFlags featureFlags,
      javax.inject.Provider<RealConfigRepository> real) {
    return new FeatureFlaggedConfigRepository(featureFlags, real);
  }
}
