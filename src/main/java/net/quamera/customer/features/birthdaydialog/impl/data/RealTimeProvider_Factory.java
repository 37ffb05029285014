/*
 * Dagger factory for RealTimeProvider, which takes no dependencies. create hands out one shared
 * factory held lazily in InstanceHolder, while get and newInstance build a new RealTimeProvider on
 * each call.
 */
package net.quamera.customer.features.birthdaydialog.impl.data;

import dagger.internal.Factory;

public final class RealTimeProvider_Factory implements Factory<RealTimeProvider> {
  @Override
  public RealTimeProvider get() {
    return newInstance();
  }

  public static RealTimeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealTimeProvider newInstance() {
    return new RealTimeProvider();
  }

  private static final class InstanceHolder {
    static final RealTimeProvider_Factory INSTANCE = new RealTimeProvider_Factory();
  }
}
