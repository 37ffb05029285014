/*
 * Creates RealLicencesNavigationMapLoader objects, which need no dependencies.
 */
package net.quamera.customer.features.licences.impl.navigation;

import dagger.internal.Factory;

public final class RealLicencesNavigationMapLoader_Factory implements Factory<RealLicencesNavigationMapLoader> {
  @Override
  public RealLicencesNavigationMapLoader get() {
    return newInstance();
  }

  /**
   * The factory has no fields, so one instance serves every caller, and the nested holder creates
   * it on first use. Each get still builds a new loader.
   */
  public static RealLicencesNavigationMapLoader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealLicencesNavigationMapLoader newInstance() {
    return new RealLicencesNavigationMapLoader();
  }

  private static final class InstanceHolder {
    static final RealLicencesNavigationMapLoader_Factory INSTANCE = new RealLicencesNavigationMapLoader_Factory();
  }
}
