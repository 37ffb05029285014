/*
 * Dagger factory for RealWhatNavigator, which needs an Activity and the shared Navigator; get()
 * resolves both providers, Activity first, and hands them to the constructor.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class RealWhatNavigator_Factory implements Factory<RealWhatNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private RealWhatNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealWhatNavigator get() {
    // Both providers are resolved on each call, so every get() returns a new RealWhatNavigator
    // bound to whatever Activity the provider yields at that moment.
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static RealWhatNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new RealWhatNavigator_Factory(activityProvider, navigatorProvider);
  }

  public static RealWhatNavigator newInstance(Activity activity, Navigator navigator) {
    return new RealWhatNavigator(activity, navigator);
  }
}
