/*
 * Fills the navigator field of a WhenActivity from a Navigator provider when injectMembers is
 * called.
 */
package net.quamera.customer.features.searchhub.impl.datetime;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class WhenActivity_MembersInjector implements MembersInjector<WhenActivity> {
  private final Provider<Navigator> navigatorProvider;

  private WhenActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<WhenActivity> create(Provider<Navigator> navigatorProvider) {
    return new WhenActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(WhenActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(WhenActivity instance, Navigator navigator) {
    // Writes the field directly, so navigator cannot be private; it stays null until injectMembers
    // or this method runs.
    instance.navigator = navigator;
  }
}
