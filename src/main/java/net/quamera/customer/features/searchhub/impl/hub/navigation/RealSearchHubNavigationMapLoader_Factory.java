/*
 * Creates RealSearchHubNavigationMapLoader instances, which need no dependencies.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation;

import dagger.internal.Factory;

public final class RealSearchHubNavigationMapLoader_Factory implements Factory<RealSearchHubNavigationMapLoader> {
  @Override
  public RealSearchHubNavigationMapLoader get() {
    return newInstance();
  }

  public static RealSearchHubNavigationMapLoader_Factory create() {
    // Every create call returns the same factory object held by InstanceHolder. The JVM builds it
    // once, when the holder class is first touched, and class initialization keeps that single
    // instance consistent across threads.
    return InstanceHolder.INSTANCE;
  }

  public static RealSearchHubNavigationMapLoader newInstance() {
    return new RealSearchHubNavigationMapLoader();
  }

  private static final class InstanceHolder {
    static final RealSearchHubNavigationMapLoader_Factory INSTANCE = new RealSearchHubNavigationMapLoader_Factory();
  }
}
