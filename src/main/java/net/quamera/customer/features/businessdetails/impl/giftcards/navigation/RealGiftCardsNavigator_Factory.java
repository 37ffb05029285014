/*
 * Dagger factory that wraps a shared Navigator, taken from a provider, in a new
 * RealGiftCardsNavigator on each get() call.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class RealGiftCardsNavigator_Factory implements Factory<RealGiftCardsNavigator> {
  private final Provider<Navigator> navigatorProvider;

  private RealGiftCardsNavigator_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealGiftCardsNavigator get() {
    // The navigator is resolved at build time, so a navigator created after the factory is still
    // picked up.
    return newInstance(navigatorProvider.get());
  }

  public static RealGiftCardsNavigator_Factory create(Provider<Navigator> navigatorProvider) {
    return new RealGiftCardsNavigator_Factory(navigatorProvider);
  }

  /**
   * Direct construction path that skips the provider.
   */
  public static RealGiftCardsNavigator newInstance(Navigator navigator) {
    return new RealGiftCardsNavigator(navigator);
  }
}
