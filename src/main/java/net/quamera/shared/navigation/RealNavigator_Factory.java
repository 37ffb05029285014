/*
 * Builds a RealNavigator around the Activity supplied by the graph. Each get() fetches the
 * activity and constructs a new navigator, and newInstance lets a caller that already holds an
 * Activity skip the provider.
 */
package net.quamera.shared.navigation;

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
