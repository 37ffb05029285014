/*
 * Supplies a DeferredValue of the core SFMCSdk by passing the MarketingCloudSdkProvider to
 * MarketingCloudModule.Companion.provideSdk. create() stores the provider; get() resolves it and
 * delegates to the static method, which callers may also use directly.
 */
package net.quamera.shared.marketingcloud.impl.di;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkProvider;

public final class MarketingCloudModule_Companion_ProvideSdkFactory implements Factory<DeferredValue<SFMCSdk>> {
  private final Provider<MarketingCloudSdkProvider> sdkProviderProvider;

  private MarketingCloudModule_Companion_ProvideSdkFactory(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    this.sdkProviderProvider = sdkProviderProvider;
  }

  @Override
  public DeferredValue<SFMCSdk> get() {
    return provideSdk(sdkProviderProvider.get());
  }

  public static MarketingCloudModule_Companion_ProvideSdkFactory create(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    return new MarketingCloudModule_Companion_ProvideSdkFactory(sdkProviderProvider);
  }

  public static DeferredValue<SFMCSdk> provideSdk(MarketingCloudSdkProvider sdkProvider) {
    // A null DeferredValue throws NullPointerException here; the SDK it wraps is not inspected.
    return Preconditions.checkNotNullFromProvides(MarketingCloudModule.Companion.provideSdk(sdkProvider));
  }
}
