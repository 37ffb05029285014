/*
 * Creates RealNetworkLogRepository objects, which need no dependencies, for Dagger.
 */
package net.quamera.shared.networking.log;

import dagger.internal.Factory;

public final class RealNetworkLogRepository_Factory implements Factory<RealNetworkLogRepository> {
  @Override
  public RealNetworkLogRepository get() {
    return newInstance();
  }

  public static RealNetworkLogRepository_Factory create() {
    // Because the factory holds no state, create() returns one shared factory, which
    // InstanceHolder builds the first time it is read.
    return InstanceHolder.INSTANCE;
  }

  public static RealNetworkLogRepository newInstance() {
    return new RealNetworkLogRepository();
  }

  private static final class InstanceHolder {
    static final RealNetworkLogRepository_Factory INSTANCE = new RealNetworkLogRepository_Factory();
  }
}
