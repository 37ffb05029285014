/*
 * Builds RealConsentNavigator objects for Dagger around an Activity taken from a provider.
 */
package net.quamera.shared.trackingconsent.impl.navigation;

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
    // A new navigator is made on each call and holds whichever Activity the provider returns at
    // that moment.
    return newInstance(activityProvider.get());
  }

  public static RealConsentNavigator_Factory create(Provider<Activity> activityProvider) {
    return new RealConsentNavigator_Factory(activityProvider);
  }

  /**
   * Builds a navigator straight from an Activity, with no provider involved.
   */
  public static RealConsentNavigator newInstance(Activity activity) {
    return new RealConsentNavigator(activity);
  }
}
