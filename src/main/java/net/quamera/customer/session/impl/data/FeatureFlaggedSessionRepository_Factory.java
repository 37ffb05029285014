/*
 * Builds a FeatureFlaggedSessionRepository for Dagger from a FeatureFlags instance and a provider
 * of RealSessionRepository. The feature flags are resolved on each get(). The real repository is
 * handed over unresolved, so building it is left to the repository itself.
 */
package net.quamera.customer.session.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class FeatureFlaggedSessionRepository_Factory implements Factory<FeatureFlaggedSessionRepository> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<RealSessionRepository> realProvider;

  private FeatureFlaggedSessionRepository_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<RealSessionRepository> realProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.realProvider = realProvider;
  }

  @Override
  public FeatureFlaggedSessionRepository get() {
    // Passing realProvider rather than realProvider.get() keeps this call from building
    // RealSessionRepository and its five dependencies. Resolving it here would construct one
    // eagerly on every get(). The call compiles because dagger.internal.Provider is accepted where
    // newInstance expects a javax.inject.Provider.
    return newInstance(featureFlagsProvider.get(), realProvider);
  }

  public static FeatureFlaggedSessionRepository_Factory create(
      Provider<FeatureFlags> featureFlagsProvider, Provider<RealSessionRepository> realProvider) {
    return new FeatureFlaggedSessionRepository_Factory(featureFlagsProvider, realProvider);
  }

  public static FeatureFlaggedSessionRepository newInstance(FeatureFlags featureFlags,
      javax.inject.Provider<RealSessionRepository> real) {
    return new FeatureFlaggedSessionRepository(featureFlags, real);
  }
}
