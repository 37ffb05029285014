/*
 * Creates BooleanFlagDataSourceFactory objects for Dagger from an Android Context and a coroutine
 * dispatcher. get() resolves both providers and passes the values to newInstance, which runs the
 * constructor.
 */
package net.quamera.shared.datastore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BooleanFlagDataSourceFactory_Factory implements Factory<BooleanFlagDataSourceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private BooleanFlagDataSourceFactory_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BooleanFlagDataSourceFactory get() {
    // Both providers are queried on every call, so each get() returns a new
    // BooleanFlagDataSourceFactory rather than a shared one.
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }

  public static BooleanFlagDataSourceFactory_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BooleanFlagDataSourceFactory_Factory(contextProvider, dispatcherProvider);
  }

  /**
   * Takes ready-made arguments and skips provider lookup.
   */
  public static BooleanFlagDataSourceFactory newInstance(Context context,
      CoroutineDispatcher dispatcher) {
    return new BooleanFlagDataSourceFactory(context, dispatcher);
  }
}
