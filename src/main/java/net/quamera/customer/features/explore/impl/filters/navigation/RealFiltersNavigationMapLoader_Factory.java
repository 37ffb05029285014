/*
 * Dagger factory for RealFiltersNavigationMapLoader, which takes no dependencies. create returns
 * one shared factory instance, and each get builds a new loader through newInstance.
 */
package net.quamera.customer.features.explore.impl.filters.navigation;

import dagger.internal.Factory;

public final class RealFiltersNavigationMapLoader_Factory implements Factory<RealFiltersNavigationMapLoader> {
  @Override
  public RealFiltersNavigationMapLoader get() {
    return newInstance();
  }

  public static RealFiltersNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealFiltersNavigationMapLoader newInstance() {
    return new RealFiltersNavigationMapLoader();
  }

  /**
   * The holder class delays building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    static final RealFiltersNavigationMapLoader_Factory INSTANCE = new RealFiltersNavigationMapLoader_Factory();
  }
}
