/*
 * Produces ExploreNavigationMapLoader objects, which take no dependencies, through one shared
 * factory instance.
 */
package net.quamera.customer.features.explore.impl.navigation;

import dagger.internal.Factory;

public final class ExploreNavigationMapLoader_Factory implements Factory<ExploreNavigationMapLoader> {
  @Override
  public ExploreNavigationMapLoader get() {
    return newInstance();
  }

  public static ExploreNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExploreNavigationMapLoader newInstance() {
    return new ExploreNavigationMapLoader();
  }

  /**
   * The holder class delays creating the single factory until create() first touches it, and JVM
   * class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final ExploreNavigationMapLoader_Factory INSTANCE = new ExploreNavigationMapLoader_Factory();
  }
}
