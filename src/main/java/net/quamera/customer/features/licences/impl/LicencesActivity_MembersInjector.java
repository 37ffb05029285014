/*
 * Fills in a LicencesActivity's navigator. create wraps a LicencesNavigator provider, and each
 * injectMembers call asks that provider for a navigator and passes it to injectNavigator.
 */
package net.quamera.customer.features.licences.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.licences.impl.navigation.LicencesNavigator;

public final class LicencesActivity_MembersInjector implements MembersInjector<LicencesActivity> {
  private final Provider<LicencesNavigator> navigatorProvider;

  private LicencesActivity_MembersInjector(Provider<LicencesNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(LicencesActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<LicencesActivity> create(
      Provider<LicencesNavigator> navigatorProvider) {
    return new LicencesActivity_MembersInjector(navigatorProvider);
  }

  /**
   * Assigns the activity's navigator field directly from outside the class, so that field must
   * stay visible within this package.
   */
  public static void injectNavigator(LicencesActivity instance, LicencesNavigator navigator) {
    instance.navigator = navigator;
  }
}
