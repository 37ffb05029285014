/*
 * Creates RealInTouchChannelsNavigationMapLoader instances, which take no dependencies. create
 * returns one shared factory, and each get call builds a new loader through newInstance.
 */
package net.quamera.customer.features.intouchchat.impl.channels.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RealInTouchChannelsNavigationMapLoader_Factory implements Factory<RealInTouchChannelsNavigationMapLoader> {
  @Override
  public RealInTouchChannelsNavigationMapLoader get() {
    return newInstance();
  }

  public static RealInTouchChannelsNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealInTouchChannelsNavigationMapLoader newInstance() {
    return new RealInTouchChannelsNavigationMapLoader();
  }

  // The JVM initialises this holder once, on the first call to create, so the factory is created
  // lazily without explicit locking.
  private static final class InstanceHolder {
    static final RealInTouchChannelsNavigationMapLoader_Factory INSTANCE = new RealInTouchChannelsNavigationMapLoader_Factory();
  }
}
