/*
 * Builds a RealExternalToolsAppResolver from an Experiments value and a FeatureFlags value. The
 * create method captures both providers. Each get call reads experiments first, then feature
 * flags, and passes them to newInstance to make a new resolver.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.experiment.Experiments;
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class RealExternalToolsAppResolver_Factory implements Factory<RealExternalToolsAppResolver> {
  private final Provider<Experiments> experimentsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private RealExternalToolsAppResolver_Factory(Provider<Experiments> experimentsProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.experimentsProvider = experimentsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public RealExternalToolsAppResolver get() {
    return newInstance(experimentsProvider.get(), featureFlagsProvider.get());
  }

  public static RealExternalToolsAppResolver_Factory create(
      Provider<Experiments> experimentsProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new RealExternalToolsAppResolver_Factory(experimentsProvider, featureFlagsProvider);
  }

  /**
   * Usable without providers when both values are already at hand; get funnels through here, so
   * the constructor call lives in one place.
   */
  public static RealExternalToolsAppResolver newInstance(Experiments experiments,
      FeatureFlags featureFlags) {
    return new RealExternalToolsAppResolver(experiments, featureFlags);
  }
}
