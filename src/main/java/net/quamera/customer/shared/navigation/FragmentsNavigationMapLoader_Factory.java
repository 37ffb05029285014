/*
 * Supplies FragmentsNavigationMapLoader without dependencies. create hands out one shared factory,
 * while each get constructs a separate loader.
 */
package net.quamera.customer.shared.navigation;

import dagger.internal.Factory;

public final class FragmentsNavigationMapLoader_Factory implements Factory<FragmentsNavigationMapLoader> {
  @Override
  public FragmentsNavigationMapLoader get() {
    return newInstance();
  }

  public static FragmentsNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FragmentsNavigationMapLoader newInstance() {
    return new FragmentsNavigationMapLoader();
  }

  /**
   * The factory instance is created lazily, when create first touches this nested class.
   */
  private static final class InstanceHolder {
    static final FragmentsNavigationMapLoader_Factory INSTANCE = new FragmentsNavigationMapLoader_Factory();
  }
}
