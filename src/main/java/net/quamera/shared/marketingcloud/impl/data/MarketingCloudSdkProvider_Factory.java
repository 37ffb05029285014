/*
 * Supplies MarketingCloudSdkProvider instances for Dagger. Each is built from the
 * DeferredValueFactory obtained through one provider.
 */
package net.quamera.shared.marketingcloud.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValueFactory;

public final class MarketingCloudSdkProvider_Factory implements Factory<MarketingCloudSdkProvider> {
  private final Provider<DeferredValueFactory> factoryProvider;

  private MarketingCloudSdkProvider_Factory(Provider<DeferredValueFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MarketingCloudSdkProvider get() {
    // The factory is fetched on every call and passed to a newly constructed
    // MarketingCloudSdkProvider. create stores the provider without calling it.
    return newInstance(factoryProvider.get());
  }

  public static MarketingCloudSdkProvider_Factory create(
      Provider<DeferredValueFactory> factoryProvider) {
    return new MarketingCloudSdkProvider_Factory(factoryProvider);
  }

  public static MarketingCloudSdkProvider newInstance(DeferredValueFactory factory) {
    return new MarketingCloudSdkProvider(factory);
  }
}
