/*
 * Creates DataStoreSerializerFactory objects for Dagger from a single coroutine dispatcher. get()
 * resolves the provider and delegates to newInstance.
 */
package net.quamera.shared.datastore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataStoreSerializerFactory_Factory implements Factory<DataStoreSerializerFactory> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private DataStoreSerializerFactory_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataStoreSerializerFactory get() {
    // Nothing is cached here: each call asks the provider for a dispatcher and builds a new
    // DataStoreSerializerFactory.
    return newInstance(dispatcherProvider.get());
  }

  public static DataStoreSerializerFactory_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DataStoreSerializerFactory_Factory(dispatcherProvider);
  }

  /**
   * Constructs directly from a dispatcher the caller already has.
   */
  public static DataStoreSerializerFactory newInstance(CoroutineDispatcher dispatcher) {
    return new DataStoreSerializerFactory(dispatcher);
  }
}
