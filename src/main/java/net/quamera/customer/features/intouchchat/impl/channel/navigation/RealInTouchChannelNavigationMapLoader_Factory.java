/*
 * Creates RealInTouchChannelNavigationMapLoader instances, which need no dependencies. create()
 * returns one shared factory, while each get() builds a new loader.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation;

import dagger.internal.Factory;

public final class RealInTouchChannelNavigationMapLoader_Factory implements Factory<RealInTouchChannelNavigationMapLoader> {
  @Override
  public RealInTouchChannelNavigationMapLoader get() {
    return newInstance();
  }

  public static RealInTouchChannelNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealInTouchChannelNavigationMapLoader newInstance() {
    return new RealInTouchChannelNavigationMapLoader();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it, relying
   * on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final RealInTouchChannelNavigationMapLoader_Factory INSTANCE = new RealInTouchChannelNavigationMapLoader_Factory();
  }
}
