/*
 * Builds BusinessShopProcessor for Dagger from a BusinessDetailsSession provider and a
 * BusinessShopAnalytics provider. create stores both providers. get resolves them in that order
 * and passes them to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession;
import net.quamera.customer.features.businessdetails.impl.shop.analytics.BusinessShopAnalytics;

public final class BusinessShopProcessor_Factory implements Factory<BusinessShopProcessor> {
  /**
   * Resolved on each get. Whether the shop processor shares its session with the reviews
   * processor, which takes the same type, depends on this provider's scope.
   */
  private final Provider<BusinessDetailsSession> businessDetailsSessionProvider;

  private final Provider<BusinessShopAnalytics> analyticsProvider;

  private BusinessShopProcessor_Factory(
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<BusinessShopAnalytics> analyticsProvider) {
    this.businessDetailsSessionProvider = businessDetailsSessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BusinessShopProcessor get() {
    // If either provider throws, the exception passes to the caller and no processor is built.
    return newInstance(businessDetailsSessionProvider.get(), analyticsProvider.get());
  }

  public static BusinessShopProcessor_Factory create(
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<BusinessShopAnalytics> analyticsProvider) {
    return new BusinessShopProcessor_Factory(businessDetailsSessionProvider, analyticsProvider);
  }

  public static BusinessShopProcessor newInstance(
      BusinessDetailsSession businessDetailsSession, BusinessShopAnalytics analytics) {
    return new BusinessShopProcessor(businessDetailsSession, analytics);
  }
}
