/*
 * Dagger factory for RealValidateBlikCodeUseCase, which takes no dependencies. One shared factory
 * instance is handed out by create(), and each get() call builds a fresh use case.
 */
package net.quamera.customer.features.blik.impl.domain;

import dagger.internal.Factory;

public final class RealValidateBlikCodeUseCase_Factory implements Factory<RealValidateBlikCodeUseCase> {
  @Override
  public RealValidateBlikCodeUseCase get() {
    return newInstance();
  }

  public static RealValidateBlikCodeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealValidateBlikCodeUseCase newInstance() {
    return new RealValidateBlikCodeUseCase();
  }

  /**
   * The holder class delays building the shared factory until create() first reads INSTANCE,
   * relying on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final RealValidateBlikCodeUseCase_Factory INSTANCE = new RealValidateBlikCodeUseCase_Factory();
  }
}
