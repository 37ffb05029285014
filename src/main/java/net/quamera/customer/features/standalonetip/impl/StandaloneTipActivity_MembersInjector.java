/*
 * Injects a Navigator into StandaloneTipActivity by assigning its navigator field directly. create
 * wraps a Navigator provider, and injectMembers resolves that provider and calls the static
 * injectNavigator. injectNavigator can also be called on its own with a given Navigator.
 */
package net.quamera.customer.features.standalonetip.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class StandaloneTipActivity_MembersInjector implements MembersInjector<StandaloneTipActivity> {
  private final Provider<Navigator> navigatorProvider;

  private StandaloneTipActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(StandaloneTipActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<StandaloneTipActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new StandaloneTipActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(StandaloneTipActivity instance, Navigator navigator) {
    // Direct assignment requires the navigator field to be visible from this package.
    instance.navigator = navigator;
  }
}
