/*
 * Fills the navigator and legacyExecutor fields of a CustomFormSignedActivity from two Dagger
 * providers. The create method stores the providers. Each injectMembers call asks each provider
 * for one value and passes it to the matching static setter, first navigator and then
 * legacyExecutor. Either static setter can also be called alone to set just its field on an
 * existing activity.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.impl.navigation.CustomFormLegacyExecutor;
import net.quamera.shared.navigation.Navigator;

public final class CustomFormSignedActivity_MembersInjector implements MembersInjector<CustomFormSignedActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CustomFormLegacyExecutor> legacyExecutorProvider;

  private CustomFormSignedActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<CustomFormLegacyExecutor> legacyExecutorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.legacyExecutorProvider = legacyExecutorProvider;
  }

  @Override
  public void injectMembers(CustomFormSignedActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    // This step runs after navigator has been set. If legacyExecutorProvider.get throws, the
    // activity keeps its new navigator and an unset legacyExecutor.
    injectLegacyExecutor(instance, legacyExecutorProvider.get());
  }

  public static MembersInjector<CustomFormSignedActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<CustomFormLegacyExecutor> legacyExecutorProvider) {
    return new CustomFormSignedActivity_MembersInjector(navigatorProvider, legacyExecutorProvider);
  }

  public static void injectNavigator(CustomFormSignedActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLegacyExecutor(CustomFormSignedActivity instance,
      CustomFormLegacyExecutor legacyExecutor) {
    // This is a plain field write with no null check, so legacyExecutor must be non-private for
    // this same-package assignment.
    instance.legacyExecutor = legacyExecutor;
  }
}
