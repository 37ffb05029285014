/*
 * Creates FeatureFlaggedCustomerRepository from a resolved FeatureFlags instance and an unresolved
 * provider of RealCustomerRepository.
 */
package net.quamera.customer.customer.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class FeatureFlaggedCustomerRepository_Factory implements Factory<FeatureFlaggedCustomerRepository> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<RealCustomerRepository> realProvider;

  private FeatureFlaggedCustomerRepository_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<RealCustomerRepository> realProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.realProvider = realProvider;
  }

  @Override
  public FeatureFlaggedCustomerRepository get() {
    // realProvider is passed on without calling get. No RealCustomerRepository, and none of its
    // five dependencies, is built here; the flagged repository decides when, and whether, to ask
    // for one.
    return newInstance(featureFlagsProvider.get(), realProvider);
  }

  public static FeatureFlaggedCustomerRepository_Factory create(
      Provider<FeatureFlags> featureFlagsProvider, Provider<RealCustomerRepository> realProvider) {
    return new FeatureFlaggedCustomerRepository_Factory(featureFlagsProvider, realProvider);
  }

  /**
   * The parameter is typed as javax.inject.Provider, and the dagger.internal.Provider field that
   * get passes in satisfies it.
   */
  public static FeatureFlaggedCustomerRepository newInstance(FeatureFlags featureFlags,
      javax.inject.Provider<RealCustomerRepository> real) {
    return new FeatureFlaggedCustomerRepository(featureFlags, real);
  }
}
