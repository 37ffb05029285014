/*
 * Fills FiltersActivity's navigator field through Dagger's MembersInjector. create wraps a
 * Navigator provider, and each injectMembers call asks that provider for a Navigator and writes it
 * in through injectNavigator.
 */
package net.quamera.customer.features.explore.impl.filters;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  private final Provider<Navigator> navigatorProvider;

  private FiltersActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(FiltersActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<FiltersActivity> create(Provider<Navigator> navigatorProvider) {
    return new FiltersActivity_MembersInjector(navigatorProvider);
  }

  /**
   * Assigns the field directly, so navigator must be accessible from this package. The static form
   * lets callers inject without building an injector.
   */
  public static void injectNavigator(FiltersActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
