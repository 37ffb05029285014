/*
 * Fills the navigator field of a CustomFormPopUpActivity that already exists. create wraps a
 * Navigator provider. On each call, injectMembers asks that provider for a Navigator and passes it
 * to injectNavigator, which assigns the field.
 */
package net.quamera.customer.features.customforms.impl.ui.popup;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class CustomFormPopUpActivity_MembersInjector implements MembersInjector<CustomFormPopUpActivity> {
  private final Provider<Navigator> navigatorProvider;

  private CustomFormPopUpActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(CustomFormPopUpActivity instance) {
    // A fresh provider lookup on each call; sharing of the Navigator depends on the provider's
    // binding.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<CustomFormPopUpActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new CustomFormPopUpActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(CustomFormPopUpActivity instance, Navigator navigator) {
    // A direct field write, so navigator must not be private.
    instance.navigator = navigator;
  }
}
