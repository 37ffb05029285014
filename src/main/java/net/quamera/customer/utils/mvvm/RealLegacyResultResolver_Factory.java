/*
 * Supplies RealLegacyResultResolver objects, which take no constructor arguments, through one
 * shared, stateless factory instance returned by create.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;

public final class RealLegacyResultResolver_Factory implements Factory<RealLegacyResultResolver> {
  @Override
  public RealLegacyResultResolver get() {
    // Each call still constructs a new resolver; only the factory object is shared.
    return newInstance();
  }

  public static RealLegacyResultResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealLegacyResultResolver newInstance() {
    return new RealLegacyResultResolver();
  }

  private static final class InstanceHolder {
    static final RealLegacyResultResolver_Factory INSTANCE = new RealLegacyResultResolver_Factory();
  }
}
