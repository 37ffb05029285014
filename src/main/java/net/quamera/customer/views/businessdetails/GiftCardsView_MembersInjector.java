/*
 * Fills the navigator field of a GiftCardsView from a Dagger Provider. create wraps the provider;
 * injectMembers asks it for a navigator and passes it to the static injectNavigator, which assigns
 * the field directly, so that field must stay non-private and reachable here.
 */
package net.quamera.customer.views.businessdetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.giftcards.navigation.GiftCardsNavigator;

public final class GiftCardsView_MembersInjector implements MembersInjector<GiftCardsView> {
  private final Provider<GiftCardsNavigator> navigatorProvider;

  private GiftCardsView_MembersInjector(Provider<GiftCardsNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(GiftCardsView instance) {
    // A fresh get() per injection; sharing depends on the provider's scope.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<GiftCardsView> create(
      Provider<GiftCardsNavigator> navigatorProvider) {
    return new GiftCardsView_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(GiftCardsView instance, GiftCardsNavigator navigator) {
    instance.navigator = navigator;
  }
}
