/*
 * Supplies RealAboutNavigationMapLoader objects, which take no dependencies. create returns one
 * shared factory instance.
 */
package net.quamera.customer.features.about.impl.navigation;

import dagger.internal.Factory;

public final class RealAboutNavigationMapLoader_Factory implements Factory<RealAboutNavigationMapLoader> {
  @Override
  public RealAboutNavigationMapLoader get() {
    return newInstance();
  }

  public static RealAboutNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealAboutNavigationMapLoader newInstance() {
    return new RealAboutNavigationMapLoader();
  }

  /**
   * The holder class creates INSTANCE when create first touches it, and only once. Each get call
   * still builds a new loader.
   */
  private static final class InstanceHolder {
    static final RealAboutNavigationMapLoader_Factory INSTANCE = new RealAboutNavigationMapLoader_Factory();
  }
}
