/*
 * Creates RealStandaloneTipNavigationMapLoader with its no-argument constructor. create always
 * returns one shared factory, while each get builds a new loader.
 */
package net.quamera.customer.features.standalonetip.impl.navigation;

import dagger.internal.Factory;

public final class RealStandaloneTipNavigationMapLoader_Factory implements Factory<RealStandaloneTipNavigationMapLoader> {
  @Override
  public RealStandaloneTipNavigationMapLoader get() {
    return newInstance();
  }

  public static RealStandaloneTipNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealStandaloneTipNavigationMapLoader newInstance() {
    return new RealStandaloneTipNavigationMapLoader();
  }

  /**
   * Holder idiom: the shared factory is made on the first create call, with thread safety from
   * class initialization.
   */
  private static final class InstanceHolder {
    static final RealStandaloneTipNavigationMapLoader_Factory INSTANCE = new RealStandaloneTipNavigationMapLoader_Factory();
  }
}
