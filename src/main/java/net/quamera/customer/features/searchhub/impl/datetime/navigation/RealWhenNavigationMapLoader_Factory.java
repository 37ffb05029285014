/*
 * Supplies RealWhenNavigationMapLoader, which needs no dependencies, so one shared factory serves
 * all callers.
 */
package net.quamera.customer.features.searchhub.impl.datetime.navigation;

import dagger.internal.Factory;

public final class RealWhenNavigationMapLoader_Factory implements Factory<RealWhenNavigationMapLoader> {
  @Override
  public RealWhenNavigationMapLoader get() {
    return newInstance();
  }

  public static RealWhenNavigationMapLoader_Factory create() {
    // Returns the single shared factory; each get on it still builds a new loader.
    return InstanceHolder.INSTANCE;
  }

  public static RealWhenNavigationMapLoader newInstance() {
    return new RealWhenNavigationMapLoader();
  }

  /**
   * The JVM initialises this holder only on first access of INSTANCE, which gives lazy,
   * thread-safe creation without locks.
   */
  private static final class InstanceHolder {
    static final RealWhenNavigationMapLoader_Factory INSTANCE = new RealWhenNavigationMapLoader_Factory();
  }
}
