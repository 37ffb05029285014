package net.quamera.customer.features.logout.impl.navigation;

import dagger.internal.Factory;

public final class RealLogoutNavigationMapLoader_Factory implements Factory<RealLogoutNavigationMapLoader> {
  @Override
  public RealLogoutNavigationMapLoader get() {
    // The factory is shared, but each call still returns a new loader.
    return newInstance();
  }

  public static RealLogoutNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealLogoutNavigationMapLoader newInstance() {
    return new RealLogoutNavigationMapLoader();
  }

  /**
   * Holder idiom: the single factory instance is created on first use of create(), and every
   * create() returns that same instance.
   */
  private static final class InstanceHolder {
    static final RealLogoutNavigationMapLoader_Factory INSTANCE = new RealLogoutNavigationMapLoader_Factory();
  }
}
