/*
 * Builds RealCustomFormLegacyExecutor for Dagger, giving each new executor the Activity that the
 * held provider returns when get() runs.
 */
package net.quamera.customer.features.customforms.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealCustomFormLegacyExecutor_Factory implements Factory<RealCustomFormLegacyExecutor> {
  /**
   * Not resolved at construction; the Activity is fetched only inside get(), once for each
   * executor created.
   */
  private final Provider<Activity> activityProvider;

  private RealCustomFormLegacyExecutor_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RealCustomFormLegacyExecutor get() {
    return newInstance(activityProvider.get());
  }

  public static RealCustomFormLegacyExecutor_Factory create(Provider<Activity> activityProvider) {
    return new RealCustomFormLegacyExecutor_Factory(activityProvider);
  }

  /**
   * Offers direct construction for callers that already hold an Activity.
   */
  public static RealCustomFormLegacyExecutor newInstance(Activity activity) {
    return new RealCustomFormLegacyExecutor(activity);
  }
}
