/*
 * Builds RealBusinessShopNavigator for Dagger from a Navigator provider and a WebsiteNavigator
 * provider. create only keeps the two providers. Each get resolves both, navigator first, and
 * forwards them to newInstance, which calls the constructor with the same argument order.
 */
package net.quamera.customer.features.businessdetails.impl.shop.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;
import net.quamera.shared.navigation.WebsiteNavigator;

public final class RealBusinessShopNavigator_Factory implements Factory<RealBusinessShopNavigator> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<WebsiteNavigator> websiteNavigatorProvider;

  private RealBusinessShopNavigator_Factory(Provider<Navigator> navigatorProvider,
      Provider<WebsiteNavigator> websiteNavigatorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.websiteNavigatorProvider = websiteNavigatorProvider;
  }

  @Override
  public RealBusinessShopNavigator get() {
    // Nothing is cached here, so every get yields a new navigator built from whatever the
    // providers return at that point.
    return newInstance(navigatorProvider.get(), websiteNavigatorProvider.get());
  }

  public static RealBusinessShopNavigator_Factory create(Provider<Navigator> navigatorProvider,
      Provider<WebsiteNavigator> websiteNavigatorProvider) {
    return new RealBusinessShopNavigator_Factory(navigatorProvider, websiteNavigatorProvider);
  }

  public static RealBusinessShopNavigator newInstance(Navigator navigator,
      WebsiteNavigator websiteNavigator) {
    return new RealBusinessShopNavigator(navigator, websiteNavigator);
  }
}
