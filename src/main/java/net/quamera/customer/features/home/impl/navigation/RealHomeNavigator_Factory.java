/*
 * Supplies RealHomeNavigator to Dagger by combining an Android Activity and a Navigator taken from
 * providers. get resolves the activity first, then the navigator, and passes both to the
 * constructor through newInstance.
 */
package net.quamera.customer.features.home.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RealHomeNavigator_Factory implements Factory<RealHomeNavigator> {
  // The Activity arrives through a provider, so which activity is injected is decided by the
  // binding behind it, not here.
  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private RealHomeNavigator_Factory(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RealHomeNavigator get() {
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static RealHomeNavigator_Factory create(Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new RealHomeNavigator_Factory(activityProvider, navigatorProvider);
  }

  public static RealHomeNavigator newInstance(Activity activity, Navigator navigator) {
    return new RealHomeNavigator(activity, navigator);
  }
}
