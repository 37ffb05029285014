/*
 * Supplies the MarketingInAppDualRunGate by passing the current FeatureFlags to
 * provideMarketingInAppDualRunGate on MarketingCloudDataModule.Companion. get resolves the flags
 * provider on each call. Within this factory, the static method is the only path to the module,
 * and it adds a null check on the module's result.
 */
package net.quamera.customer.shared.marketingcloud.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;
import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate;

public final class MarketingCloudDataModule_Companion_ProvideMarketingInAppDualRunGateFactory implements Factory<MarketingInAppDualRunGate> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private MarketingCloudDataModule_Companion_ProvideMarketingInAppDualRunGateFactory(
      Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public MarketingInAppDualRunGate get() {
    return provideMarketingInAppDualRunGate(featureFlagsProvider.get());
  }

  public static MarketingCloudDataModule_Companion_ProvideMarketingInAppDualRunGateFactory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new MarketingCloudDataModule_Companion_ProvideMarketingInAppDualRunGateFactory(featureFlagsProvider);
  }

  public static MarketingInAppDualRunGate provideMarketingInAppDualRunGate(
      FeatureFlags featureFlags) {
    // A null gate from the module is turned into a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(MarketingCloudDataModule.Companion.provideMarketingInAppDualRunGate(featureFlags));
  }
}
