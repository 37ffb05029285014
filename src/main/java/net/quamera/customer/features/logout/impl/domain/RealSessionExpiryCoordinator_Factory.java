/*
 * Supplies RealSessionExpiryCoordinator objects through one shared factory created on first use.
 * The coordinator has no constructor arguments, and each get call returns a new one.
 */
package net.quamera.customer.features.logout.impl.domain;

import dagger.internal.Factory;

public final class RealSessionExpiryCoordinator_Factory implements Factory<RealSessionExpiryCoordinator> {
  @Override
  public RealSessionExpiryCoordinator get() {
    return newInstance();
  }

  public static RealSessionExpiryCoordinator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealSessionExpiryCoordinator newInstance() {
    return new RealSessionExpiryCoordinator();
  }

  /**
   * The holder creates the shared factory only when create first runs.
   */
  private static final class InstanceHolder {
    static final RealSessionExpiryCoordinator_Factory INSTANCE = new RealSessionExpiryCoordinator_Factory();
  }
}
