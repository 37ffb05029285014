/*
 * Creates RealWhereNavigationMapLoader objects, which need no dependencies, through one shared
 * factory instance.
 */
package net.quamera.customer.features.searchhub.impl.where.navigation;

import dagger.internal.Factory;

public final class RealWhereNavigationMapLoader_Factory implements Factory<RealWhereNavigationMapLoader> {
  @Override
  public RealWhereNavigationMapLoader get() {
    return newInstance();
  }

  public static RealWhereNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealWhereNavigationMapLoader newInstance() {
    return new RealWhereNavigationMapLoader();
  }

  /**
   * The holder defers building the factory until create first reads INSTANCE, and class
   * initialization runs once, so every create call returns the same factory.
   */
  private static final class InstanceHolder {
    static final RealWhereNavigationMapLoader_Factory INSTANCE = new RealWhereNavigationMapLoader_Factory();
  }
}
