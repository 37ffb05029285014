/*
 * Builds RealSearchHubNavigator from the current Activity and the shared Navigator. On each call,
 * get asks both providers for a value and passes the values to newInstance, which calls the
 * constructor. As a result, every call yields a new navigator object.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class RealSearchHubNavigator_Factory implements Factory<RealSearchHubNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private RealSearchHubNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealSearchHubNavigator get() {
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static RealSearchHubNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new RealSearchHubNavigator_Factory(activityProvider, navigatorProvider);
  }

  /**
   * The argument order matches the constructor: the activity first, then the navigator.
   */
  public static RealSearchHubNavigator newInstance(Activity activity, Navigator navigator) {
    return new RealSearchHubNavigator(activity, navigator);
  }
}
