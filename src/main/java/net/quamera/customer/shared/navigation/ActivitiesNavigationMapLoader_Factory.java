/*
 * Supplies ActivitiesNavigationMapLoader, which takes no dependencies, so get simply builds a new
 * loader through newInstance on every call.
 */
package net.quamera.customer.shared.navigation;

import dagger.internal.Factory;

public final class ActivitiesNavigationMapLoader_Factory implements Factory<ActivitiesNavigationMapLoader> {
  @Override
  public ActivitiesNavigationMapLoader get() {
    return newInstance();
  }

  public static ActivitiesNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivitiesNavigationMapLoader newInstance() {
    return new ActivitiesNavigationMapLoader();
  }

  /**
   * Class initialization of this holder builds the shared factory once, the first time create
   * runs.
   */
  private static final class InstanceHolder {
    static final ActivitiesNavigationMapLoader_Factory INSTANCE = new ActivitiesNavigationMapLoader_Factory();
  }
}
