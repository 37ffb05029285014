/*
 * Builds RealGiftCardsNavigator objects from a Navigator. create stores the Navigator provider.
 * Each get() asks that provider for one value and passes it to newInstance, which constructs a new
 * navigator around it.
 */
package net.quamera.customer.features.giftcards.impl.navigation;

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
    // Nothing is cached, so each get() call yields a distinct RealGiftCardsNavigator, though the
    // Navigator inside may be shared.
    return newInstance(navigatorProvider.get());
  }

  public static RealGiftCardsNavigator_Factory create(Provider<Navigator> navigatorProvider) {
    return new RealGiftCardsNavigator_Factory(navigatorProvider);
  }

  public static RealGiftCardsNavigator newInstance(Navigator navigator) {
    return new RealGiftCardsNavigator(navigator);
  }
}
