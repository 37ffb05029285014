/*
 * Dagger factory for SharedRequestConfigDataSource, which takes no dependencies. Every create()
 * returns the same factory, while each get() constructs a new data source through newInstance.
 */
package net.quamera.customer.shared.resources.config;

import dagger.internal.Factory;

public final class SharedRequestConfigDataSource_Factory implements Factory<SharedRequestConfigDataSource> {
  @Override
  public SharedRequestConfigDataSource get() {
    return newInstance();
  }

  public static SharedRequestConfigDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedRequestConfigDataSource newInstance() {
    return new SharedRequestConfigDataSource();
  }

  /**
   * The holder class defers creating INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    static final SharedRequestConfigDataSource_Factory INSTANCE = new SharedRequestConfigDataSource_Factory();
  }
}
