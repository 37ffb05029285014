/*
 * Builds FeedbackNavigatorImpl objects from an Activity and a Navigator. create stores one
 * provider for each. Each get() pulls one value from each provider, activity first, and passes
 * both to newInstance. newInstance can also be called directly when a caller already holds both
 * objects.
 */
package net.quamera.customer.features.feedback.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class FeedbackNavigatorImpl_Factory implements Factory<FeedbackNavigatorImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private FeedbackNavigatorImpl_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public FeedbackNavigatorImpl get() {
    // Nothing is cached here, so every get() constructs a separate FeedbackNavigatorImpl.
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static FeedbackNavigatorImpl_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new FeedbackNavigatorImpl_Factory(activityProvider, navigatorProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the same order it declares them.
   */
  public static FeedbackNavigatorImpl newInstance(Activity activity, Navigator navigator) {
    return new FeedbackNavigatorImpl(activity, navigator);
  }
}
