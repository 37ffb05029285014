/*
 * Supplies RealFeedbackNavigationMapLoader objects, which take no dependencies, through one shared
 * factory instance.
 */
package net.quamera.customer.features.feedback.impl.navigation;

import dagger.internal.Factory;

public final class RealFeedbackNavigationMapLoader_Factory implements Factory<RealFeedbackNavigationMapLoader> {
  @Override
  public RealFeedbackNavigationMapLoader get() {
    // Only the factory is shared; each get() still returns a new loader.
    return newInstance();
  }

  public static RealFeedbackNavigationMapLoader_Factory create() {
    // The holder class is not initialized until create first touches it, so the single factory is
    // built lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static RealFeedbackNavigationMapLoader newInstance() {
    return new RealFeedbackNavigationMapLoader();
  }

  private static final class InstanceHolder {
    static final RealFeedbackNavigationMapLoader_Factory INSTANCE = new RealFeedbackNavigationMapLoader_Factory();
  }
}
