/*
 * Builds RealBusinessReviewsNavigator for Dagger from an Activity provider and a Navigator
 * provider. create only stores the two providers. Each get resolves one value from each provider
 * and passes them to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class RealBusinessReviewsNavigator_Factory implements Factory<RealBusinessReviewsNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private RealBusinessReviewsNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealBusinessReviewsNavigator get() {
    // Each call asks both providers again, activity first. Whether the navigator ends up with a
    // shared Activity or Navigator depends on how those providers are scoped.
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static RealBusinessReviewsNavigator_Factory create(
      Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider) {
    return new RealBusinessReviewsNavigator_Factory(activityProvider, navigatorProvider);
  }

  public static RealBusinessReviewsNavigator newInstance(Activity activity, Navigator navigator) {
    return new RealBusinessReviewsNavigator(activity, navigator);
  }
}
