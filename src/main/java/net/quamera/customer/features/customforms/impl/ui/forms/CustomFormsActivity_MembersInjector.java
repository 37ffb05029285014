/*
 * Fills the navigator field of a CustomFormsActivity that already exists. create wraps a Navigator
 * provider. On each call, injectMembers asks that provider for a Navigator and hands it to
 * injectNavigator, which writes the field.
 */
package net.quamera.customer.features.customforms.impl.ui.forms;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class CustomFormsActivity_MembersInjector implements MembersInjector<CustomFormsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private CustomFormsActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(CustomFormsActivity instance) {
    // The provider is asked again on every call, so whether activities share one Navigator depends
    // on how the provider was bound.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<CustomFormsActivity> create(Provider<Navigator> navigatorProvider) {
    return new CustomFormsActivity_MembersInjector(navigatorProvider);
  }

  public static void injectNavigator(CustomFormsActivity instance, Navigator navigator) {
    // The field is written directly, so navigator must stay non-private for this class to reach
    // it.
    instance.navigator = navigator;
  }
}
