/*
 * Dagger factory that builds a RealBusinessDetailsSessionHolder, which takes no dependencies, and
 * shares one factory instance through create().
 */
package net.quamera.customer.features.businessdetails.impl.data;

import dagger.internal.Factory;

public final class RealBusinessDetailsSessionHolder_Factory implements Factory<RealBusinessDetailsSessionHolder> {
  @Override
  public RealBusinessDetailsSessionHolder get() {
    // Returns a new holder on each call; any sharing of the session comes from component scoping.
    return newInstance();
  }

  public static RealBusinessDetailsSessionHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealBusinessDetailsSessionHolder newInstance() {
    return new RealBusinessDetailsSessionHolder();
  }

  /**
   * Lazily created single factory, made on the first create() call.
   */
  private static final class InstanceHolder {
    static final RealBusinessDetailsSessionHolder_Factory INSTANCE = new RealBusinessDetailsSessionHolder_Factory();
  }
}
