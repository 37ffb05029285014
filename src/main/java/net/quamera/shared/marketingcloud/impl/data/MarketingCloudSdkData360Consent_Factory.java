/*
 * Supplies MarketingCloudSdkData360Consent instances for Dagger. Each one is handed a
 * DeferredValue holding the CdpSdk rather than the SDK object itself.
 */
package net.quamera.shared.marketingcloud.impl.data;

import com.salesforce.marketingcloud.cdp.CdpSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;

public final class MarketingCloudSdkData360Consent_Factory implements Factory<MarketingCloudSdkData360Consent> {
  private final Provider<DeferredValue<CdpSdk>> cdpSdkProvider;

  private MarketingCloudSdkData360Consent_Factory(Provider<DeferredValue<CdpSdk>> cdpSdkProvider) {
    this.cdpSdkProvider = cdpSdkProvider;
  }

  @Override
  public MarketingCloudSdkData360Consent get() {
    // One provider lookup per call, then a new consent wrapper. create stores the provider without
    // calling it, so nothing is resolved before the first get.
    return newInstance(cdpSdkProvider.get());
  }

  public static MarketingCloudSdkData360Consent_Factory create(
      Provider<DeferredValue<CdpSdk>> cdpSdkProvider) {
    return new MarketingCloudSdkData360Consent_Factory(cdpSdkProvider);
  }

  public static MarketingCloudSdkData360Consent newInstance(DeferredValue<CdpSdk> cdpSdk) {
    return new MarketingCloudSdkData360Consent(cdpSdk);
  }
}
