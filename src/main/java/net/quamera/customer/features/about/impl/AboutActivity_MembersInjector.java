/*
 * Fills an AboutActivity's navigator field from a stored provider. create only wraps the provider.
 * injectMembers fetches an AboutNavigator and hands it to injectNavigator, which writes the field
 * directly, so that field cannot be private.
 */
package net.quamera.customer.features.about.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.about.impl.navigation.AboutNavigator;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutNavigator> navigatorProvider;

  private AboutActivity_MembersInjector(Provider<AboutNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // get() runs once per injection, so whether activities share a navigator depends on the
    // provider's scope.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<AboutActivity> create(
      Provider<AboutNavigator> navigatorProvider) {
    return new AboutActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(AboutActivity instance, AboutNavigator navigator) {
    instance.navigator = navigator;
  }
}
