/*
 * Creates RealCustomFormsNavigationMapLoader, which needs no dependencies; the factory itself is
 * one shared instance, while each get() still returns a new loader.
 */
package net.quamera.customer.features.customforms.impl.navigation;

import dagger.internal.Factory;

public final class RealCustomFormsNavigationMapLoader_Factory implements Factory<RealCustomFormsNavigationMapLoader> {
  @Override
  public RealCustomFormsNavigationMapLoader get() {
    return newInstance();
  }

  public static RealCustomFormsNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealCustomFormsNavigationMapLoader newInstance() {
    return new RealCustomFormsNavigationMapLoader();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE lazily and only once, on the first create() call,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    static final RealCustomFormsNavigationMapLoader_Factory INSTANCE = new RealCustomFormsNavigationMapLoader_Factory();
  }
}
