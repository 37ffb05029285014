/*
 * Creates FusedLocationDataSource objects for Dagger from a Play services
 * FusedLocationProviderClient and a CoroutineDispatcher. Both providers are kept from create() and
 * queried on each get(), which then constructs a new data source through newInstance().
 */
package net.quamera.shared.location.impl.data;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FusedLocationDataSource_Factory implements Factory<FusedLocationDataSource> {
  private final Provider<FusedLocationProviderClient> clientProvider;

  /**
   * Typed only as CoroutineDispatcher, so which dispatcher arrives depends on how the caller of
   * create() wires this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private FusedLocationDataSource_Factory(Provider<FusedLocationProviderClient> clientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FusedLocationDataSource get() {
    return newInstance(clientProvider.get(), dispatcherProvider.get());
  }

  public static FusedLocationDataSource_Factory create(
      Provider<FusedLocationProviderClient> clientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FusedLocationDataSource_Factory(clientProvider, dispatcherProvider);
  }

  public static FusedLocationDataSource newInstance(FusedLocationProviderClient client,
      CoroutineDispatcher dispatcher) {
    return new FusedLocationDataSource(client, dispatcher);
  }
}
