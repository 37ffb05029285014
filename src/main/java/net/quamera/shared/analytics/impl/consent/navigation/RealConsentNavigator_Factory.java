/*
 * Supplies RealConsentNavigator objects for Dagger, built from an Activity obtained through a
 * stored provider. get resolves the Activity on each call, and newInstance constructs the
 * navigator.
 */
package net.quamera.shared.analytics.impl.consent.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealConsentNavigator_Factory implements Factory<RealConsentNavigator> {
  private final Provider<Activity> activityProvider;

  private RealConsentNavigator_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RealConsentNavigator get() {
    // Each call yields a separate navigator, bound to whatever Activity the provider returns at
    // that moment.
    return newInstance(activityProvider.get());
  }

  public static RealConsentNavigator_Factory create(Provider<Activity> activityProvider) {
    return new RealConsentNavigator_Factory(activityProvider);
  }

  public static RealConsentNavigator newInstance(Activity activity) {
    return new RealConsentNavigator(activity);
  }
}
