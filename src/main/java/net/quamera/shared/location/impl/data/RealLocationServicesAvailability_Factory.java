/*
 * Creates RealLocationServicesAvailability for Dagger from an Android Context supplied by a
 * Provider. The context is read again and a new object is built on every get().
 */
package net.quamera.shared.location.impl.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealLocationServicesAvailability_Factory implements Factory<RealLocationServicesAvailability> {
  private final Provider<Context> contextProvider;

  private RealLocationServicesAvailability_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealLocationServicesAvailability get() {
    return newInstance(contextProvider.get());
  }

  public static RealLocationServicesAvailability_Factory create(
      Provider<Context> contextProvider) {
    return new RealLocationServicesAvailability_Factory(contextProvider);
  }

  /**
   * Direct construction path shared with get(); it takes the Context itself rather than its
   * Provider.
   */
  public static RealLocationServicesAvailability newInstance(Context context) {
    return new RealLocationServicesAvailability(context);
  }
}
