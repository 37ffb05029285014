/*
 * Sets the navigator field of a CustomFormSigningActivity from a Navigator provider. create builds
 * the injector, and each injectMembers call fetches a navigator and assigns it through
 * injectNavigator.
 */
package net.quamera.customer.features.customforms.impl.ui.signing;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class CustomFormSigningActivity_MembersInjector implements MembersInjector<CustomFormSigningActivity> {
  private final Provider<Navigator> navigatorProvider;

  private CustomFormSigningActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(CustomFormSigningActivity instance) {
    // The provider is queried on every call, so each instance gets whatever the provider returns
    // at that moment.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<CustomFormSigningActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new CustomFormSigningActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(CustomFormSigningActivity instance, Navigator navigator) {
    // This writes the field directly, so navigator must stay non-private for this same-package
    // access to compile.
    instance.navigator = navigator;
  }
}
