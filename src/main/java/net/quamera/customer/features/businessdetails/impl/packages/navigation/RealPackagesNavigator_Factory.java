/*
 * Creates RealPackagesNavigator instances around a Navigator taken from a stored provider. create
 * wraps the provider, and each get call builds a new navigator wrapper.
 */
package net.quamera.customer.features.businessdetails.impl.packages.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class RealPackagesNavigator_Factory implements Factory<RealPackagesNavigator> {
  private final Provider<Navigator> navigatorProvider;

  private RealPackagesNavigator_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealPackagesNavigator get() {
    // The provider is asked on every call and its result is not kept here, so the Navigator is
    // only as shared as its own binding makes it.
    return newInstance(navigatorProvider.get());
  }

  public static RealPackagesNavigator_Factory create(Provider<Navigator> navigatorProvider) {
    return new RealPackagesNavigator_Factory(navigatorProvider);
  }

  public static RealPackagesNavigator newInstance(Navigator navigator) {
    return new RealPackagesNavigator(navigator);
  }
}
