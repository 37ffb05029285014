/*
 * Produces a LicencesNavigator wrapped around a shared Navigator. Each get resolves the Navigator
 * provider and passes the result to newInstance, which constructs a new LicencesNavigator around
 * it.
 */
package net.quamera.customer.features.licences.impl.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class LicencesNavigator_Factory implements Factory<LicencesNavigator> {
  private final Provider<Navigator> navigatorProvider;

  private LicencesNavigator_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LicencesNavigator get() {
    return newInstance(navigatorProvider.get());
  }

  public static LicencesNavigator_Factory create(Provider<Navigator> navigatorProvider) {
    return new LicencesNavigator_Factory(navigatorProvider);
  }

  /**
   * Usable on its own when a Navigator is already at hand.
   */
  public static LicencesNavigator newInstance(Navigator navigator) {
    return new LicencesNavigator(navigator);
  }
}
