/*
 * Dagger factory that supplies a BaseActivity. On each get() it takes the current Activity from
 * its provider and passes it to ResolversModule.Companion.provideBaseActivity.
 * Preconditions.checkNotNullFromProvides turns a null result into a NullPointerException, so a
 * successful get() returns a non-null BaseActivity.
 */
package net.quamera.customer.mvvm.base.resolvers;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.activities.base.BaseActivity;

public final class ResolversModule_Companion_ProvideBaseActivityFactory implements Factory<BaseActivity> {
  private final Provider<Activity> activityProvider;

  private ResolversModule_Companion_ProvideBaseActivityFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseActivity get() {
    return provideBaseActivity(activityProvider.get());
  }

  public static ResolversModule_Companion_ProvideBaseActivityFactory create(
      Provider<Activity> activityProvider) {
    return new ResolversModule_Companion_ProvideBaseActivityFactory(activityProvider);
  }

  public static BaseActivity provideBaseActivity(Activity activity) {
    return Preconditions.checkNotNullFromProvides(ResolversModule.Companion.provideBaseActivity(activity));
  }
}
