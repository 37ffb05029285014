/*
 * Supplies MarketingCloudSdkIdentity instances for Dagger. Each one receives a DeferredValue of
 * the SFMCSdk instead of the SDK object directly.
 */
package net.quamera.shared.marketingcloud.impl.data;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;

public final class MarketingCloudSdkIdentity_Factory implements Factory<MarketingCloudSdkIdentity> {
  private final Provider<DeferredValue<SFMCSdk>> sdkProvider;

  private MarketingCloudSdkIdentity_Factory(Provider<DeferredValue<SFMCSdk>> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public MarketingCloudSdkIdentity get() {
    // Each call resolves the provider once and constructs a new identity object. This factory
    // keeps no instance between calls.
    return newInstance(sdkProvider.get());
  }

  public static MarketingCloudSdkIdentity_Factory create(
      Provider<DeferredValue<SFMCSdk>> sdkProvider) {
    return new MarketingCloudSdkIdentity_Factory(sdkProvider);
  }

  public static MarketingCloudSdkIdentity newInstance(DeferredValue<SFMCSdk> sdk) {
    return new MarketingCloudSdkIdentity(sdk);
  }
}
