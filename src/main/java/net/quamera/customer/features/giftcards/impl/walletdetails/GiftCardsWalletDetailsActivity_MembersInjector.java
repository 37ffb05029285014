/*
 * Fills the navigator field of a GiftCardsWalletDetailsActivity. create wraps a GiftCardsNavigator
 * provider. Each injectMembers call pulls one navigator from that provider and passes it to the
 * static injectNavigator, which other code can also call with a navigator it already holds.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.giftcards.impl.walletdetails.navigation.GiftCardsNavigator;

public final class GiftCardsWalletDetailsActivity_MembersInjector implements MembersInjector<GiftCardsWalletDetailsActivity> {
  private final Provider<GiftCardsNavigator> navigatorProvider;

  private GiftCardsWalletDetailsActivity_MembersInjector(
      Provider<GiftCardsNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(GiftCardsWalletDetailsActivity instance) {
    // The provider is asked once per injected activity, so repeated injection can assign a
    // different navigator each time.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<GiftCardsWalletDetailsActivity> create(
      Provider<GiftCardsNavigator> navigatorProvider) {
    return new GiftCardsWalletDetailsActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(GiftCardsWalletDetailsActivity instance,
      GiftCardsNavigator navigator) {
    // Assigns the field directly, so navigator must not be private and must be reachable from this
    // package.
    instance.navigator = navigator;
  }
}
