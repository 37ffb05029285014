/*
 * Dagger factory that builds a NavigatorImpl from an Activity provider. Each get() asks the
 * provider for an Activity and passes it to newInstance, so each call yields a new NavigatorImpl.
 */
package net.quamera.customer.shared.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigatorImpl_Factory implements Factory<NavigatorImpl> {
  private final Provider<Activity> activityProvider;

  private NavigatorImpl_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public NavigatorImpl get() {
    // The Activity is looked up when get() runs, not when the factory is created.
    return newInstance(activityProvider.get());
  }

  public static NavigatorImpl_Factory create(Provider<Activity> activityProvider) {
    return new NavigatorImpl_Factory(activityProvider);
  }

  public static NavigatorImpl newInstance(Activity activity) {
    return new NavigatorImpl(activity);
  }
}
