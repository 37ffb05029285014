/*
 * Supplies TalsanoTrackInterceptor instances to Dagger; the interceptor has no dependencies, so a
 * single lazily created factory builds a fresh one on each get().
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase;

import dagger.internal.Factory;

public final class TalsanoTrackInterceptor_Factory implements Factory<TalsanoTrackInterceptor> {
  @Override
  public TalsanoTrackInterceptor get() {
    return newInstance();
  }

  public static TalsanoTrackInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TalsanoTrackInterceptor newInstance() {
    return new TalsanoTrackInterceptor();
  }

  /**
   * Initialized on the first create() call.
   */
  private static final class InstanceHolder {
    static final TalsanoTrackInterceptor_Factory INSTANCE = new TalsanoTrackInterceptor_Factory();
  }
}
