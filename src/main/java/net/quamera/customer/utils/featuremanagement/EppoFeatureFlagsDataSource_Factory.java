/*
 * Supplies EppoFeatureFlagsDataSource instances, which need no dependencies, so the factory holds
 * no state and is shared as one lazily made instance.
 */
package net.quamera.customer.utils.featuremanagement;

import dagger.internal.Factory;

public final class EppoFeatureFlagsDataSource_Factory implements Factory<EppoFeatureFlagsDataSource> {
  @Override
  public EppoFeatureFlagsDataSource get() {
    return newInstance();
  }

  public static EppoFeatureFlagsDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EppoFeatureFlagsDataSource newInstance() {
    return new EppoFeatureFlagsDataSource();
  }

  /**
   * The JVM initializes this holder only when create first touches it, which builds the shared
   * factory once.
   */
  private static final class InstanceHolder {
    static final EppoFeatureFlagsDataSource_Factory INSTANCE = new EppoFeatureFlagsDataSource_Factory();
  }
}
