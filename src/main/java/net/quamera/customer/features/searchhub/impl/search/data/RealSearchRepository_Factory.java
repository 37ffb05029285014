/*
 * Builds RealSearchRepository for Dagger from a SearchRemoteDataSource and a
 * LastSearchLocationDataSource. The factory stores a provider for each. get() resolves both and
 * passes them to newInstance, which calls the constructor. The constructor is private, so create
 * is the only entry point for making the factory.
 */
package net.quamera.customer.features.searchhub.impl.search.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.search.data.location.LastSearchLocationDataSource;

public final class RealSearchRepository_Factory implements Factory<RealSearchRepository> {
  private final Provider<SearchRemoteDataSource> remoteDataSourceProvider;

  private final Provider<LastSearchLocationDataSource> lastSearchLocationDataSourceProvider;

  private RealSearchRepository_Factory(Provider<SearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LastSearchLocationDataSource> lastSearchLocationDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.lastSearchLocationDataSourceProvider = lastSearchLocationDataSourceProvider;
  }

  @Override
  public RealSearchRepository get() {
    // Both providers are resolved on each call and a new repository is built every time, so any
    // sharing of the remote or location data source comes from how those providers are bound.
    return newInstance(remoteDataSourceProvider.get(), lastSearchLocationDataSourceProvider.get());
  }

  public static RealSearchRepository_Factory create(
      Provider<SearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LastSearchLocationDataSource> lastSearchLocationDataSourceProvider) {
    return new RealSearchRepository_Factory(remoteDataSourceProvider, lastSearchLocationDataSourceProvider);
  }

  public static RealSearchRepository newInstance(SearchRemoteDataSource remoteDataSource,
      LastSearchLocationDataSource lastSearchLocationDataSource) {
    return new RealSearchRepository(remoteDataSource, lastSearchLocationDataSource);
  }
}
