/*
 * Supplies the club navigator, pairing an Activity with the shared Navigator. Providers are
 * captured in create() and resolved on each get(), so each navigator is built with whatever
 * Activity the provider yields at that moment.
 */
package net.quamera.customer.features.booksyclub.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

/**
 * Builds RealQuameraClubNavigator from an Activity and a shared Navigator.
 */
public final class RealQuameraClubNavigator_Factory implements Factory<RealQuameraClubNavigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private RealQuameraClubNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealQuameraClubNavigator get() {
    // The Activity is resolved before the Navigator. Neither is cached by this factory.
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static RealQuameraClubNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new RealQuameraClubNavigator_Factory(activityProvider, navigatorProvider);
  }

  /**
   * Builds a navigator directly from an Activity and a Navigator, skipping the providers entirely.
   */
  public static RealQuameraClubNavigator newInstance(Activity activity, Navigator navigator) {
    return new RealQuameraClubNavigator(activity, navigator);
  }
}
