/*
 * Dagger members injector that fills the onboarding activity's navigator field. injectMembers()
 * takes a Navigator from the stored provider and passes it to injectNavigator().
 */
package net.quamera.customer.features.intouchchat.impl.onboarding;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class InTouchOnboardingActivity_MembersInjector implements MembersInjector<InTouchOnboardingActivity> {
  private final Provider<Navigator> navigatorProvider;

  private InTouchOnboardingActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(InTouchOnboardingActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<InTouchOnboardingActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new InTouchOnboardingActivity_MembersInjector(navigatorProvider);
  }

  /**
   * Assigns the field directly on an existing instance, so the activity's navigator field must
   * stay non-private.
   */
  public static void injectNavigator(InTouchOnboardingActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
