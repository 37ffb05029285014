/*
 * Fills HomeFragment's navigator field for Dagger. injectMembers takes a HomeNavigator from the
 * stored provider and assigns it through the static injectNavigator, which other injection code
 * can also call directly with a navigator it already has.
 */
package net.quamera.customer.features.home.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.home.impl.navigation.HomeNavigator;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeNavigator> navigatorProvider;

  private HomeFragment_MembersInjector(Provider<HomeNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeNavigator> navigatorProvider) {
    return new HomeFragment_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(HomeFragment instance, HomeNavigator navigator) {
    // This writes the field directly, so HomeFragment must keep navigator accessible from this
    // package.
    instance.navigator = navigator;
  }
}
