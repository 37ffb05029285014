/*
 * Dagger factory for SharedBuildConfigImpl, which takes no dependencies. create() hands out one
 * shared factory, and each get() builds a new instance.
 */
package net.quamera.customer.shared.resources.config;

import dagger.internal.Factory;

public final class SharedBuildConfigImpl_Factory implements Factory<SharedBuildConfigImpl> {
  @Override
  public SharedBuildConfigImpl get() {
    return newInstance();
  }

  public static SharedBuildConfigImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedBuildConfigImpl newInstance() {
    return new SharedBuildConfigImpl();
  }

  /**
   * The JVM initializes this class once, on its first use, so INSTANCE is created lazily.
   */
  private static final class InstanceHolder {
    static final SharedBuildConfigImpl_Factory INSTANCE = new SharedBuildConfigImpl_Factory();
  }
}
