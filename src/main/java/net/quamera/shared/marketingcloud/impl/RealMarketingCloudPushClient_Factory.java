/*
 * Creates RealMarketingCloudPushClient for Dagger from three inputs: a DeferredValue wrapping the
 * SDK's PushFeature, a consent gate and an SDK startup coordinator. The factory only holds
 * providers. Each get() resolves all three and builds a new client through newInstance().
 */
package net.quamera.shared.marketingcloud.impl;

import com.salesforce.marketingcloud.pushfeature.PushFeature;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;
import net.quamera.shared.marketingcloud.impl.consent.MarketingCloudConsentGate;
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkStartupCoordinator;

public final class RealMarketingCloudPushClient_Factory implements Factory<RealMarketingCloudPushClient> {
  /**
   * Supplies a DeferredValue wrapper around PushFeature rather than the PushFeature itself; get()
   * resolves only the wrapper.
   */
  private final Provider<DeferredValue<PushFeature>> pushProvider;

  private final Provider<MarketingCloudConsentGate> consentGateProvider;

  private final Provider<MarketingCloudSdkStartupCoordinator> startupCoordinatorProvider;

  private RealMarketingCloudPushClient_Factory(
      Provider<DeferredValue<PushFeature>> pushProvider,
      Provider<MarketingCloudConsentGate> consentGateProvider,
      Provider<MarketingCloudSdkStartupCoordinator> startupCoordinatorProvider) {
    this.pushProvider = pushProvider;
    this.consentGateProvider = consentGateProvider;
    this.startupCoordinatorProvider = startupCoordinatorProvider;
  }

  @Override
  public RealMarketingCloudPushClient get() {
    // Resolves the three providers in the order push, consent gate, startup coordinator, matching
    // newInstance() and the constructor.
    return newInstance(pushProvider.get(), consentGateProvider.get(), startupCoordinatorProvider.get());
  }

  public static RealMarketingCloudPushClient_Factory create(
      Provider<DeferredValue<PushFeature>> pushProvider,
      Provider<MarketingCloudConsentGate> consentGateProvider,
      Provider<MarketingCloudSdkStartupCoordinator> startupCoordinatorProvider) {
    return new RealMarketingCloudPushClient_Factory(pushProvider, consentGateProvider, startupCoordinatorProvider);
  }

  public static RealMarketingCloudPushClient newInstance(DeferredValue<PushFeature> push,
      MarketingCloudConsentGate consentGate,
      MarketingCloudSdkStartupCoordinator startupCoordinator) {
    return new RealMarketingCloudPushClient(push, consentGate, startupCoordinator);
  }
}
