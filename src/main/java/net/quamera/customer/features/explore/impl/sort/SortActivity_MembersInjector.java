/*
 * Injects the Navigator into a SortActivity's navigator field after the activity exists. Android
 * creates activities itself, so they cannot receive constructor arguments.
 */
package net.quamera.customer.features.explore.impl.sort;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class SortActivity_MembersInjector implements MembersInjector<SortActivity> {
  private final Provider<Navigator> navigatorProvider;

  private SortActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(SortActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<SortActivity> create(Provider<Navigator> navigatorProvider) {
    return new SortActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(SortActivity instance, Navigator navigator) {
    // Writes the field directly, so it must not be private, and a later call replaces any earlier
    // value.
    instance.navigator = navigator;
  }
}
