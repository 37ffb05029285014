/*
 * Sets the navigator field of a CustomFormSignActivity from a Dagger Provider. The create method
 * wraps the provider. Each injectMembers call then asks that provider for a Navigator and passes
 * it to the static injectNavigator.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class CustomFormSignActivity_MembersInjector implements MembersInjector<CustomFormSignActivity> {
  private final Provider<Navigator> navigatorProvider;

  private CustomFormSignActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(CustomFormSignActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<CustomFormSignActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new CustomFormSignActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(CustomFormSignActivity instance, Navigator navigator) {
    // This is a direct field write with no null check, so navigator must be non-private for this
    // same-package assignment to compile.
    instance.navigator = navigator;
  }
}
