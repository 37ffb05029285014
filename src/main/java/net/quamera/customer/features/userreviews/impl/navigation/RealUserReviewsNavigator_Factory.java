/*
 * Builds RealUserReviewsNavigator objects for Dagger from an Activity and a Navigator. create()
 * stores the two providers; each get() pulls a current value from both and passes them, in that
 * order, to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.userreviews.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class RealUserReviewsNavigator_Factory implements Factory<RealUserReviewsNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private RealUserReviewsNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealUserReviewsNavigator get() {
    // Providers are read on every call, so each navigator receives whatever Activity and Navigator
    // the bindings yield at that moment.
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static RealUserReviewsNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new RealUserReviewsNavigator_Factory(activityProvider, navigatorProvider);
  }

  public static RealUserReviewsNavigator newInstance(Activity activity, Navigator navigator) {
    return new RealUserReviewsNavigator(activity, navigator);
  }
}
