/*
 * Builds RealPhotoViewerRepository for Dagger from a single ConnectionHandlerAsync. create() keeps
 * the provider, and every get() resolves it and passes the handler to newInstance, which calls the
 * repository constructor.
 */
package net.quamera.customer.mvvm.photoviewer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.lib.connection.ConnectionHandlerAsync;

public final class RealPhotoViewerRepository_Factory implements Factory<RealPhotoViewerRepository> {
  private final Provider<ConnectionHandlerAsync> connectionHandlerAsyncProvider;

  private RealPhotoViewerRepository_Factory(
      Provider<ConnectionHandlerAsync> connectionHandlerAsyncProvider) {
    this.connectionHandlerAsyncProvider = connectionHandlerAsyncProvider;
  }

  @Override
  public RealPhotoViewerRepository get() {
    // The handler is fetched per call, so repeated get() calls yield separate repositories that
    // share a handler only if its binding reuses one.
    return newInstance(connectionHandlerAsyncProvider.get());
  }

  public static RealPhotoViewerRepository_Factory create(
      Provider<ConnectionHandlerAsync> connectionHandlerAsyncProvider) {
    return new RealPhotoViewerRepository_Factory(connectionHandlerAsyncProvider);
  }

  public static RealPhotoViewerRepository newInstance(
      ConnectionHandlerAsync connectionHandlerAsync) {
    return new RealPhotoViewerRepository(connectionHandlerAsync);
  }
}
