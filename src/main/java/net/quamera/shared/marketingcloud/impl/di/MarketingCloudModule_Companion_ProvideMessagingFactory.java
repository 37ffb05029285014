/*
 * Supplies a DeferredValue of MobileAppMessaging by passing the MarketingCloudSdkProvider to
 * MarketingCloudModule.Companion.provideMessaging. create() only stores the provider. Nothing is
 * resolved until get(), which looks the provider up again on each call.
 */
package net.quamera.shared.marketingcloud.impl.di;

import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkProvider;

public final class MarketingCloudModule_Companion_ProvideMessagingFactory implements Factory<DeferredValue<MobileAppMessaging>> {
  private final Provider<MarketingCloudSdkProvider> sdkProviderProvider;

  private MarketingCloudModule_Companion_ProvideMessagingFactory(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    this.sdkProviderProvider = sdkProviderProvider;
  }

  @Override
  public DeferredValue<MobileAppMessaging> get() {
    return provideMessaging(sdkProviderProvider.get());
  }

  public static MarketingCloudModule_Companion_ProvideMessagingFactory create(
      Provider<MarketingCloudSdkProvider> sdkProviderProvider) {
    return new MarketingCloudModule_Companion_ProvideMessagingFactory(sdkProviderProvider);
  }

  public static DeferredValue<MobileAppMessaging> provideMessaging(
      MarketingCloudSdkProvider sdkProvider) {
    // A null wrapper from the companion method throws NullPointerException here. The
    // MobileAppMessaging it wraps is not inspected.
    return Preconditions.checkNotNullFromProvides(MarketingCloudModule.Companion.provideMessaging(sdkProvider));
  }
}
