/*
 * Fills LogoutActivity's navigator field. injectMembers pulls a LogoutNavigator from the stored
 * provider and passes it to injectNavigator, which assigns it directly.
 */
package net.quamera.customer.features.logout.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.logout.api.navigation.LogoutNavigator;

public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<LogoutNavigator> navigatorProvider;

  private LogoutActivity_MembersInjector(Provider<LogoutNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<LogoutActivity> create(
      Provider<LogoutNavigator> navigatorProvider) {
    return new LogoutActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(LogoutActivity instance, LogoutNavigator navigator) {
    // This is a direct field write from another class, so navigator cannot be private. It is set
    // after the activity is constructed, not through its constructor.
    instance.navigator = navigator;
  }
}
