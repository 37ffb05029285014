/*
 * Dagger factory for RealBirthdayDialogNavigationMapLoader, which has a no-argument constructor.
 * create returns a single lazily initialised factory from InstanceHolder, and get and newInstance
 * both construct a new loader every time, so the factory itself holds no loader state.
 */
package net.quamera.customer.features.birthdaydialog.impl.navigation;

import dagger.internal.Factory;

public final class RealBirthdayDialogNavigationMapLoader_Factory implements Factory<RealBirthdayDialogNavigationMapLoader> {
  @Override
  public RealBirthdayDialogNavigationMapLoader get() {
    return newInstance();
  }

  public static RealBirthdayDialogNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealBirthdayDialogNavigationMapLoader newInstance() {
    return new RealBirthdayDialogNavigationMapLoader();
  }

  private static final class InstanceHolder {
    static final RealBirthdayDialogNavigationMapLoader_Factory INSTANCE = new RealBirthdayDialogNavigationMapLoader_Factory();
  }
}
