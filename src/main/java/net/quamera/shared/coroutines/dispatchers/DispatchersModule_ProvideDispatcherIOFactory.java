/*
 * Supplies Dagger with the CoroutineDispatcher that DispatchersModule.provideDispatcherIO returns.
 * create() always hands back one shared, stateless factory held in a lazily loaded holder class.
 */
package net.quamera.shared.coroutines.dispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvideDispatcherIOFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDispatcherIO();
  }

  public static DispatchersModule_ProvideDispatcherIOFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDispatcherIO() {
    // Throws NullPointerException if the module method returns null, so dependents never receive a
    // null dispatcher.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideDispatcherIO());
  }

  private static final class InstanceHolder {
    static final DispatchersModule_ProvideDispatcherIOFactory INSTANCE = new DispatchersModule_ProvideDispatcherIOFactory();
  }
}
