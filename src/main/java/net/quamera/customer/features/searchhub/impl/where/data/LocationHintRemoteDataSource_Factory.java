/*
 * Creates LocationHintRemoteDataSource objects around a LocationHintService, the service whose
 * binding the companion factory builds from Retrofit.
 */
package net.quamera.customer.features.searchhub.impl.where.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationHintRemoteDataSource_Factory implements Factory<LocationHintRemoteDataSource> {
  private final Provider<LocationHintService> locationHintServiceProvider;

  private LocationHintRemoteDataSource_Factory(
      Provider<LocationHintService> locationHintServiceProvider) {
    this.locationHintServiceProvider = locationHintServiceProvider;
  }

  @Override
  public LocationHintRemoteDataSource get() {
    // Each get resolves the service from its provider and builds a new data source, so any sharing
    // of the service comes from the provider, not from this factory.
    return newInstance(locationHintServiceProvider.get());
  }

  public static LocationHintRemoteDataSource_Factory create(
      Provider<LocationHintService> locationHintServiceProvider) {
    return new LocationHintRemoteDataSource_Factory(locationHintServiceProvider);
  }

  public static LocationHintRemoteDataSource newInstance(
      LocationHintService locationHintService) {
    return new LocationHintRemoteDataSource(locationHintService);
  }
}
