/*
 * Factory for RealWhatNavigationMapLoader, which takes no dependencies, so one shared factory
 * instance serves all callers while each get() builds a new loader.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation;

import dagger.internal.Factory;

public final class RealWhatNavigationMapLoader_Factory implements Factory<RealWhatNavigationMapLoader> {
  @Override
  public RealWhatNavigationMapLoader get() {
    return newInstance();
  }

  public static RealWhatNavigationMapLoader_Factory create() {
    // InstanceHolder delays creating the shared factory until create() first touches it, relying
    // on JVM class initialization for lazy, thread-safe setup.
    return InstanceHolder.INSTANCE;
  }

  public static RealWhatNavigationMapLoader newInstance() {
    return new RealWhatNavigationMapLoader();
  }

  private static final class InstanceHolder {
    static final RealWhatNavigationMapLoader_Factory INSTANCE = new RealWhatNavigationMapLoader_Factory();
  }
}
