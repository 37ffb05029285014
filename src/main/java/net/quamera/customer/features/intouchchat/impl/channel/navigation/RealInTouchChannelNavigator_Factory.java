/*
 * Builds RealInTouchChannelNavigator from an Activity, a shared Navigator and a WebsiteNavigator.
 * The three providers are stored when the factory is created, and each is asked for a value on
 * every get(). get() then goes through newInstance, so callers with ready objects can skip the
 * providers entirely.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;
import net.quamera.shared.navigation.WebsiteNavigator;

public final class RealInTouchChannelNavigator_Factory implements Factory<RealInTouchChannelNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WebsiteNavigator> websiteNavigatorProvider;

  private RealInTouchChannelNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider, Provider<WebsiteNavigator> websiteNavigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.websiteNavigatorProvider = websiteNavigatorProvider;
  }

  @Override
  public RealInTouchChannelNavigator get() {
    // Providers are read in constructor order: activity, navigator, then website navigator. The
    // factory keeps no reference to the result, so each call returns a new navigator.
    return newInstance(activityProvider.get(), navigatorProvider.get(), websiteNavigatorProvider.get());
  }

  public static RealInTouchChannelNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider, Provider<WebsiteNavigator> websiteNavigatorProvider) {
    return new RealInTouchChannelNavigator_Factory(activityProvider, navigatorProvider, websiteNavigatorProvider);
  }

  public static RealInTouchChannelNavigator newInstance(Activity activity, Navigator navigator,
      WebsiteNavigator websiteNavigator) {
    return new RealInTouchChannelNavigator(activity, navigator, websiteNavigator);
  }
}
