/*
 * Supplies RealFragmentNavigationHandler, whose constructor takes no arguments, so get delegates
 * straight to newInstance and returns a new handler each time.
 */
package net.quamera.customer.shared.navigation;

import dagger.internal.Factory;

public final class RealFragmentNavigationHandler_Factory implements Factory<RealFragmentNavigationHandler> {
  @Override
  public RealFragmentNavigationHandler get() {
    return newInstance();
  }

  public static RealFragmentNavigationHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealFragmentNavigationHandler newInstance() {
    return new RealFragmentNavigationHandler();
  }

  /**
   * Holding the singleton in a nested class delays its construction until create is first called.
   */
  private static final class InstanceHolder {
    static final RealFragmentNavigationHandler_Factory INSTANCE = new RealFragmentNavigationHandler_Factory();
  }
}
