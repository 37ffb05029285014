/*
 * Factory for HomeNavigationMapLoader, which takes no dependencies, so one factory object serves
 * every caller.
 */
package net.quamera.customer.features.home.impl.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeNavigationMapLoader_Factory implements Factory<HomeNavigationMapLoader> {
  @Override
  public HomeNavigationMapLoader get() {
    return newInstance();
  }

  public static HomeNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeNavigationMapLoader newInstance() {
    return new HomeNavigationMapLoader();
  }

  // The JVM initializes this holder on first access to INSTANCE, so the single factory is created
  // lazily without explicit locking.
  private static final class InstanceHolder {
    static final HomeNavigationMapLoader_Factory INSTANCE = new HomeNavigationMapLoader_Factory();
  }
}
