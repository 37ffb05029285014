/*
 * Supplies a DeferredValue of CdpSdk by handing the MarketingCloudSdkProvider to
 * MarketingCloudModule.Companion.provideCdpSdk. get() resolves the stored provider and delegates
 * to the static method, which can also be called directly with a provider already in hand.
 */
package net.quamera.shared.marketingcloud.impl.di;

import com.salesforce.marketingcloud.cdp.CdpSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkProvider;

public final class MarketingCloudModule_Companion_ProvideCdpSdkFactory implements Factory<DeferredValue<CdpSdk>> {
  private final Provider<MarketingCloudSdkProvider> sdkProviderProvider;

  private MarketingCloudModule_Companion_ProvideCdpSdkFactory(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    this.sdkProviderProvider = sdkProviderProvider;
  }

  @Override
  public DeferredValue<CdpSdk> get() {
    // A fresh provider lookup happens on each call, and the result is not kept here.
    return provideCdpSdk(sdkProviderProvider.get());
  }

  public static MarketingCloudModule_Companion_ProvideCdpSdkFactory create(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    return new MarketingCloudModule_Companion_ProvideCdpSdkFactory(sdkProviderProvider);
  }

  public static DeferredValue<CdpSdk> provideCdpSdk(MarketingCloudSdkProvider sdkProvider) {
    // Only the DeferredValue wrapper is checked; a null wrapper throws NullPointerException, and
    // the CdpSdk inside is not touched.
    return Preconditions.checkNotNullFromProvides(MarketingCloudModule.Companion.provideCdpSdk(sdkProvider));
  }
}
