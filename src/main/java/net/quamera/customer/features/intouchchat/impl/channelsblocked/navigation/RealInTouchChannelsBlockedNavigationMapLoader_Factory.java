/*
 * Creates RealInTouchChannelsBlockedNavigationMapLoader instances for Dagger. The loader has no
 * dependencies, so one shared factory serves every request, while each get() still builds a new
 * loader.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation;

import dagger.internal.Factory;

public final class RealInTouchChannelsBlockedNavigationMapLoader_Factory implements Factory<RealInTouchChannelsBlockedNavigationMapLoader> {
  @Override
  public RealInTouchChannelsBlockedNavigationMapLoader get() {
    return newInstance();
  }

  public static RealInTouchChannelsBlockedNavigationMapLoader_Factory create() {
    // The holder class is initialized on the first call, giving one factory instance without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static RealInTouchChannelsBlockedNavigationMapLoader newInstance() {
    return new RealInTouchChannelsBlockedNavigationMapLoader();
  }

  /**
   * The nested holder defers building the factory until create() first touches INSTANCE.
   */
  private static final class InstanceHolder {
    static final RealInTouchChannelsBlockedNavigationMapLoader_Factory INSTANCE = new RealInTouchChannelsBlockedNavigationMapLoader_Factory();
  }
}
