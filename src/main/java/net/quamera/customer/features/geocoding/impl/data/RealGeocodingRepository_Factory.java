/*
 * Builds RealGeocodingRepository objects for Dagger, one level above the remote data source.
 * create keeps a GeocodingRemoteDataSource provider, and each get resolves a data source from it
 * and hands it to newInstance, which wraps it in a new repository.
 */
package net.quamera.customer.features.geocoding.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealGeocodingRepository_Factory implements Factory<RealGeocodingRepository> {
  private final Provider<GeocodingRemoteDataSource> remoteDataSourceProvider;

  private RealGeocodingRepository_Factory(
      Provider<GeocodingRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RealGeocodingRepository get() {
    // The data source is fetched on each call rather than once, so the repository receives
    // whatever instance the provider's scope yields at that moment.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static RealGeocodingRepository_Factory create(
      Provider<GeocodingRemoteDataSource> remoteDataSourceProvider) {
    return new RealGeocodingRepository_Factory(remoteDataSourceProvider);
  }

  public static RealGeocodingRepository newInstance(GeocodingRemoteDataSource remoteDataSource) {
    return new RealGeocodingRepository(remoteDataSource);
  }
}
