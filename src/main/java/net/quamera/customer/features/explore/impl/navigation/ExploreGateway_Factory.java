/*
 * Creates ExploreGateway instances from feature flags and the shared build config. get() resolves
 * both providers at call time and passes them to newInstance, which other code can also call
 * directly with values it already holds.
 */
package net.quamera.customer.features.explore.impl.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class ExploreGateway_Factory implements Factory<ExploreGateway> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private ExploreGateway_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
  }

  @Override
  public ExploreGateway get() {
    // No instance is kept here; each call builds a new gateway from whatever the two providers
    // return at that moment.
    return newInstance(featureFlagsProvider.get(), sharedBuildConfigProvider.get());
  }

  public static ExploreGateway_Factory create(Provider<FeatureFlags> featureFlagsProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    return new ExploreGateway_Factory(featureFlagsProvider, sharedBuildConfigProvider);
  }

  public static ExploreGateway newInstance(FeatureFlags featureFlags,
      SharedBuildConfig sharedBuildConfig) {
    return new ExploreGateway(featureFlags, sharedBuildConfig);
  }
}
