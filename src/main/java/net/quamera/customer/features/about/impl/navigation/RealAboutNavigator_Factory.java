/*
 * Builds RealAboutNavigator objects from providers of an Activity, a Navigator and a
 * ConsentNavigator. create only stores the three providers. get resolves them in the order
 * activity, navigator, consent navigator and hands them to newInstance, which calls the
 * constructor. Because the Activity comes from a provider, the navigator built here is tied to
 * whatever activity that provider yields at the time get is called.
 */
package net.quamera.customer.features.about.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.consent.navigation.ConsentNavigator;
import net.quamera.shared.navigation.Navigator;

public final class RealAboutNavigator_Factory implements Factory<RealAboutNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ConsentNavigator> consentNavigatorProvider;

  private RealAboutNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider, Provider<ConsentNavigator> consentNavigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.consentNavigatorProvider = consentNavigatorProvider;
  }

  @Override
  public RealAboutNavigator get() {
    // A fresh call to each provider happens per get, so two navigators share an activity only if
    // the activity provider returns the same one.
    return newInstance(activityProvider.get(), navigatorProvider.get(), consentNavigatorProvider.get());
  }

  public static RealAboutNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider, Provider<ConsentNavigator> consentNavigatorProvider) {
    return new RealAboutNavigator_Factory(activityProvider, navigatorProvider, consentNavigatorProvider);
  }

  public static RealAboutNavigator newInstance(Activity activity, Navigator navigator,
      ConsentNavigator consentNavigator) {
    return new RealAboutNavigator(activity, navigator, consentNavigator);
  }
}
