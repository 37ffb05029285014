/*
 * Fills the navigator field of a BusinessShopView from a Dagger Provider. create wraps the
 * provider; injectMembers asks it for a navigator and passes the result to the static
 * injectNavigator, which assigns the field directly, so that field must stay non-private and
 * reachable from this package.
 */
package net.quamera.customer.views.businessdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.shop.navigation.BusinessShopNavigator;

public final class BusinessShopView_MembersInjector implements MembersInjector<BusinessShopView> {
  private final Provider<BusinessShopNavigator> navigatorProvider;

  private BusinessShopView_MembersInjector(Provider<BusinessShopNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BusinessShopView instance) {
    // get() runs on each injection, so sharing of the navigator depends on the provider's scoping.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<BusinessShopView> create(
      Provider<BusinessShopNavigator> navigatorProvider) {
    return new BusinessShopView_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(BusinessShopView instance,
      BusinessShopNavigator navigator) {
    instance.navigator = navigator;
  }
}
