/*
 * Dagger factory that builds a RealBusinessDetailsCoordinator, which needs no dependencies, and
 * hands out one shared factory instance from create().
 */
package net.quamera.customer.features.businessdetails.impl.data;

import dagger.internal.Factory;

public final class RealBusinessDetailsCoordinator_Factory implements Factory<RealBusinessDetailsCoordinator> {
  @Override
  public RealBusinessDetailsCoordinator get() {
    // Builds a new coordinator on every call; any reuse is up to the component's scoping.
    return newInstance();
  }

  public static RealBusinessDetailsCoordinator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealBusinessDetailsCoordinator newInstance() {
    return new RealBusinessDetailsCoordinator();
  }

  /**
   * The holder class creates the single factory only when create() first touches it.
   */
  private static final class InstanceHolder {
    static final RealBusinessDetailsCoordinator_Factory INSTANCE = new RealBusinessDetailsCoordinator_Factory();
  }
}
