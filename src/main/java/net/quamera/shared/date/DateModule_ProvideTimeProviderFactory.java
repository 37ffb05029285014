/*
 * Supplies the TimeProvider binding from DateModule.INSTANCE. get() and the static method share
 * one path, and checkNotNullFromProvides throws if the module returns null.
 */
package net.quamera.shared.date;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  @Override
  public TimeProvider get() {
    return provideTimeProvider();
  }

  public static DateModule_ProvideTimeProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeProvider provideTimeProvider() {
    return Preconditions.checkNotNullFromProvides(DateModule.INSTANCE.provideTimeProvider());
  }

  /**
   * Lazily built single instance, which works because the factory carries no state.
   */
  private static final class InstanceHolder {
    static final DateModule_ProvideTimeProviderFactory INSTANCE = new DateModule_ProvideTimeProviderFactory();
  }
}
