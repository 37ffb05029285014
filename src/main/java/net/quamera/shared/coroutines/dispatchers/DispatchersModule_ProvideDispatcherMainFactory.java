/*
 * Supplies the main coroutine dispatcher to Dagger. Both get() and the static
 * provideDispatcherMain() ask DispatchersModule.INSTANCE for it, and checkNotNullFromProvides
 * throws if the module returns null.
 */
package net.quamera.shared.coroutines.dispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvideDispatcherMainFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDispatcherMain();
  }

  public static DispatchersModule_ProvideDispatcherMainFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDispatcherMain() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideDispatcherMain());
  }

  /**
   * Holder class, so the one stateless factory instance is built by the JVM only when create()
   * first touches it.
   */
  private static final class InstanceHolder {
    static final DispatchersModule_ProvideDispatcherMainFactory INSTANCE = new DispatchersModule_ProvideDispatcherMainFactory();
  }
}
