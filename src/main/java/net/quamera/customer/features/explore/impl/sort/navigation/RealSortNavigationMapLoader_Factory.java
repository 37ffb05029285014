/*
 * Produces RealSortNavigationMapLoader objects, which take no dependencies, through one shared
 * factory instance.
 */
package net.quamera.customer.features.explore.impl.sort.navigation;

import dagger.internal.Factory;

public final class RealSortNavigationMapLoader_Factory implements Factory<RealSortNavigationMapLoader> {
  @Override
  public RealSortNavigationMapLoader get() {
    return newInstance();
  }

  public static RealSortNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealSortNavigationMapLoader newInstance() {
    return new RealSortNavigationMapLoader();
  }

  /**
   * The holder class delays creating the single factory until create() first touches it, and JVM
   * class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final RealSortNavigationMapLoader_Factory INSTANCE = new RealSortNavigationMapLoader_Factory();
  }
}
