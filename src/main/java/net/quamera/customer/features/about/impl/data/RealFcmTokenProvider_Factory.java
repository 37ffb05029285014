/*
 * Supplies RealFcmTokenProvider objects, which take no dependencies. create returns one shared
 * factory.
 */
package net.quamera.customer.features.about.impl.data;

import dagger.internal.Factory;

public final class RealFcmTokenProvider_Factory implements Factory<RealFcmTokenProvider> {
  @Override
  public RealFcmTokenProvider get() {
    return newInstance();
  }

  public static RealFcmTokenProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealFcmTokenProvider newInstance() {
    return new RealFcmTokenProvider();
  }

  /**
   * The holder defers creating the shared factory until create first reads INSTANCE, and class
   * initialization makes that creation happen once. get still builds a new provider on each call.
   */
  private static final class InstanceHolder {
    static final RealFcmTokenProvider_Factory INSTANCE = new RealFcmTokenProvider_Factory();
  }
}
