/*
 * Supplies MicroserviceUrlFormatter, which has a no-argument constructor. create returns one
 * shared factory, and each get builds a fresh formatter through newInstance.
 */
package net.quamera.customer.shared.networking;

import dagger.internal.Factory;

public final class MicroserviceUrlFormatter_Factory implements Factory<MicroserviceUrlFormatter> {
  @Override
  public MicroserviceUrlFormatter get() {
    return newInstance();
  }

  public static MicroserviceUrlFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicroserviceUrlFormatter newInstance() {
    return new MicroserviceUrlFormatter();
  }

  /**
   * Class initialization of this holder creates the shared factory once, on the first create call.
   */
  private static final class InstanceHolder {
    static final MicroserviceUrlFormatter_Factory INSTANCE = new MicroserviceUrlFormatter_Factory();
  }
}
