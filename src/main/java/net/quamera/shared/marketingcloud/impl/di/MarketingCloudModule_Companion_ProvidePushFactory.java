/*
 * Supplies a DeferredValue of PushFeature by passing the MarketingCloudSdkProvider to
 * MarketingCloudModule.Companion.providePush. get() resolves the stored provider on every call and
 * delegates to the static method without caching the result.
 */
package net.quamera.shared.marketingcloud.impl.di;

import com.salesforce.marketingcloud.pushfeature.PushFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkProvider;

public final class MarketingCloudModule_Companion_ProvidePushFactory implements Factory<DeferredValue<PushFeature>> {
  private final Provider<MarketingCloudSdkProvider> sdkProviderProvider;

  private MarketingCloudModule_Companion_ProvidePushFactory(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    this.sdkProviderProvider = sdkProviderProvider;
  }

  @Override
  public DeferredValue<PushFeature> get() {
    return providePush(sdkProviderProvider.get());
  }

  public static MarketingCloudModule_Companion_ProvidePushFactory create(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    return new MarketingCloudModule_Companion_ProvidePushFactory(sdkProviderProvider);
  }

  public static DeferredValue<PushFeature> providePush(MarketingCloudSdkProvider sdkProvider) {
    // checkNotNullFromProvides turns a null DeferredValue into a NullPointerException. The
    // PushFeature inside is left unchecked.
    return Preconditions.checkNotNullFromProvides(MarketingCloudModule.Companion.providePush(sdkProvider));
  }
}
