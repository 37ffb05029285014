/*
 * Creates RealLocationHintRepository objects that wrap a LocationHintRemoteDataSource, the layer
 * above the remote source and its LocationHintService.
 */
package net.quamera.customer.features.searchhub.impl.where.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealLocationHintRepository_Factory implements Factory<RealLocationHintRepository> {
  private final Provider<LocationHintRemoteDataSource> remoteDataSourceProvider;

  private RealLocationHintRepository_Factory(
      Provider<LocationHintRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RealLocationHintRepository get() {
    // The remote source is resolved on each get call; newInstance can be called directly with an
    // existing source to bypass the provider.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static RealLocationHintRepository_Factory create(
      Provider<LocationHintRemoteDataSource> remoteDataSourceProvider) {
    return new RealLocationHintRepository_Factory(remoteDataSourceProvider);
  }

  public static RealLocationHintRepository newInstance(
      LocationHintRemoteDataSource remoteDataSource) {
    return new RealLocationHintRepository(remoteDataSource);
  }
}
