/*
 * Assembles RealInTouchInternalRepository from the remote data source, the local data source and
 * the StreamEngine. In this package the services feed the remote data source, and the DataStore
 * and flags feed the local one. Each get() resolves the three providers and builds a new
 * repository, so sharing one repository across callers depends on the binding's scope. newInstance
 * builds the repository directly from ready-made instances.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.impl.stream.StreamEngine;

public final class RealInTouchInternalRepository_Factory implements Factory<RealInTouchInternalRepository> {
  private final Provider<InTouchRemoteDataSource> remoteDataSourceProvider;

  private final Provider<InTouchLocalDataSource> localDataSourceProvider;

  private final Provider<StreamEngine> streamEngineProvider;

  private RealInTouchInternalRepository_Factory(
      Provider<InTouchRemoteDataSource> remoteDataSourceProvider,
      Provider<InTouchLocalDataSource> localDataSourceProvider,
      Provider<StreamEngine> streamEngineProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.streamEngineProvider = streamEngineProvider;
  }

  @Override
  public RealInTouchInternalRepository get() {
    // Resolving the remote data source also resolves its services and feature flags, and resolving
    // the local data source also resolves its DataStore and flags.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), streamEngineProvider.get());
  }

  public static RealInTouchInternalRepository_Factory create(
      Provider<InTouchRemoteDataSource> remoteDataSourceProvider,
      Provider<InTouchLocalDataSource> localDataSourceProvider,
      Provider<StreamEngine> streamEngineProvider) {
    return new RealInTouchInternalRepository_Factory(remoteDataSourceProvider, localDataSourceProvider, streamEngineProvider);
  }

  /**
   * Arguments follow the constructor's order: remote, then local, then StreamEngine.
   */
  public static RealInTouchInternalRepository newInstance(InTouchRemoteDataSource remoteDataSource,
      InTouchLocalDataSource localDataSource, StreamEngine streamEngine) {
    return new RealInTouchInternalRepository(remoteDataSource, localDataSource, streamEngine);
  }
}
