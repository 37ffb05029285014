/*
 * Supplies CustomerDatadogFeatureToggles to Dagger by wrapping a FeatureFlags provider. get
 * resolves that provider on every call and hands the value to newInstance, which only invokes the
 * constructor.
 */
package net.quamera.customer.shared.datadog;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class CustomerDatadogFeatureToggles_Factory implements Factory<CustomerDatadogFeatureToggles> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private CustomerDatadogFeatureToggles_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CustomerDatadogFeatureToggles get() {
    // The provider is queried here rather than in create, so flags are resolved lazily, once per
    // requested toggles object.
    return newInstance(featureFlagsProvider.get());
  }

  public static CustomerDatadogFeatureToggles_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new CustomerDatadogFeatureToggles_Factory(featureFlagsProvider);
  }

  public static CustomerDatadogFeatureToggles newInstance(FeatureFlags featureFlags) {
    return new CustomerDatadogFeatureToggles(featureFlags);
  }
}
