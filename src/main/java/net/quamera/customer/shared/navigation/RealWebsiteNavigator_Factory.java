/*
 * Supplies RealWebsiteNavigator by combining an Activity, a Navigator and an ExceptionLogger.
 * create stores one provider per dependency, and get resolves all three in parameter order and
 * passes them to newInstance, which calls the constructor. Because the Activity comes from a
 * provider, each navigator is bound to whichever Activity that provider yields when get is called.
 */
package net.quamera.customer.shared.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.navigation.Navigator;

public final class RealWebsiteNavigator_Factory implements Factory<RealWebsiteNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealWebsiteNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealWebsiteNavigator get() {
    // A new navigator is built on every call, and nothing is cached between calls.
    return newInstance(activityProvider.get(), navigatorProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealWebsiteNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RealWebsiteNavigator_Factory(activityProvider, navigatorProvider, exceptionLoggerProvider);
  }

  public static RealWebsiteNavigator newInstance(Activity activity, Navigator navigator,
      ExceptionLogger exceptionLogger) {
    return new RealWebsiteNavigator(activity, navigator, exceptionLogger);
  }
}
