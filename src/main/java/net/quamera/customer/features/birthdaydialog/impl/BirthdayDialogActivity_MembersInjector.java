/*
 * Members injector that fills the navigator field of a BirthdayDialogActivity. create wraps a
 * Navigator provider, and injectMembers asks that provider for a value on every call.
 */
package net.quamera.customer.features.birthdaydialog.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class BirthdayDialogActivity_MembersInjector implements MembersInjector<BirthdayDialogActivity> {
  private final Provider<Navigator> navigatorProvider;

  private BirthdayDialogActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(BirthdayDialogActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<BirthdayDialogActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new BirthdayDialogActivity_MembersInjector(navigatorProvider);
  }

  /**
   * Assigns the field directly, so navigator must stay visible from this package; callers holding
   * a Navigator can use it without a provider.
   */
  public static void injectNavigator(BirthdayDialogActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
