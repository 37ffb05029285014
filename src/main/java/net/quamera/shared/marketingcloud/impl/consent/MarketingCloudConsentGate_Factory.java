/*
 * Builds MarketingCloudConsentGate objects for Dagger from four providers: a permission checker,
 * deferred handles to the MobileAppMessaging and PushFeature SDK modules, and the Data360 consent
 * wrapper. create only stores the providers. get pulls one value from each provider and passes
 * them to newInstance, which is the one place that calls the gate's constructor.
 */
package net.quamera.shared.marketingcloud.impl.consent;

import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging;
import com.salesforce.marketingcloud.pushfeature.PushFeature;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.coroutines.deferred.DeferredValue;
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkData360Consent;
import net.quamera.shared.permissions.checker.PermissionChecker;

public final class MarketingCloudConsentGate_Factory implements Factory<MarketingCloudConsentGate> {
  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<DeferredValue<MobileAppMessaging>> messagingProvider;

  private final Provider<DeferredValue<PushFeature>> pushProvider;

  private final Provider<MarketingCloudSdkData360Consent> data360ConsentProvider;

  private MarketingCloudConsentGate_Factory(
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<DeferredValue<MobileAppMessaging>> messagingProvider,
      Provider<DeferredValue<PushFeature>> pushProvider,
      Provider<MarketingCloudSdkData360Consent> data360ConsentProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.messagingProvider = messagingProvider;
    this.pushProvider = pushProvider;
    this.data360ConsentProvider = data360ConsentProvider;
  }

  @Override
  public MarketingCloudConsentGate get() {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order. Every call constructs a new gate. Whether gates share dependency instances depends
    // only on what the providers return.
    return newInstance(permissionCheckerProvider.get(), messagingProvider.get(), pushProvider.get(), data360ConsentProvider.get());
  }

  /**
   * Only wraps the providers. None is asked for a value until get runs, so building the factory
   * has no effect on the dependencies.
   */
  public static MarketingCloudConsentGate_Factory create(
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<DeferredValue<MobileAppMessaging>> messagingProvider,
      Provider<DeferredValue<PushFeature>> pushProvider,
      Provider<MarketingCloudSdkData360Consent> data360ConsentProvider) {
    return new MarketingCloudConsentGate_Factory(permissionCheckerProvider, messagingProvider, pushProvider, data360ConsentProvider);
  }

  public static MarketingCloudConsentGate newInstance(PermissionChecker permissionChecker,
      DeferredValue<MobileAppMessaging> messaging, DeferredValue<PushFeature> push,
      MarketingCloudSdkData360Consent data360Consent) {
    return new MarketingCloudConsentGate(permissionChecker, messaging, push, data360Consent);
  }
}
