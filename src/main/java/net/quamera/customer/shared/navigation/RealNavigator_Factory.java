/*
 * Supplies RealNavigator instances bound to an Activity. get resolves the Activity provider at
 * call time, so the navigator receives whichever Activity that provider yields when the instance
 * is requested, not when the factory is created.
 */
package net.quamera.customer.shared.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealNavigator_Factory implements Factory<RealNavigator> {
  private final Provider<Activity> activityProvider;

  private RealNavigator_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RealNavigator get() {
    return newInstance(activityProvider.get());
  }

  public static RealNavigator_Factory create(Provider<Activity> activityProvider) {
    return new RealNavigator_Factory(activityProvider);
  }

  public static RealNavigator newInstance(Activity activity) {
    return new RealNavigator(activity);
  }
}
