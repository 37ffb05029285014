package net.quamera.customer.features.logout.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

/**
 * The navigator needs an Activity, so get() only works where the graph can supply one.
 */
public final class RealLogoutNavigator_Factory implements Factory<RealLogoutNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private RealLogoutNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealLogoutNavigator get() {
    // The providers are queried on each call, so every navigator is bound to the Activity they
    // return then.
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static RealLogoutNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new RealLogoutNavigator_Factory(activityProvider, navigatorProvider);
  }

  public static RealLogoutNavigator newInstance(Activity activity, Navigator navigator) {
    return new RealLogoutNavigator(activity, navigator);
  }
}
