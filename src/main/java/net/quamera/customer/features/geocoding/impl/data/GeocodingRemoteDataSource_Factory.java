/*
 * Builds GeocodingRemoteDataSource objects for Dagger from a GeocodingService provider. create
 * wraps the provider, and each get asks it for a service and passes that to newInstance, which
 * constructs the data source.
 */
package net.quamera.customer.features.geocoding.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeocodingRemoteDataSource_Factory implements Factory<GeocodingRemoteDataSource> {
  private final Provider<GeocodingService> serviceProvider;

  private GeocodingRemoteDataSource_Factory(Provider<GeocodingService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GeocodingRemoteDataSource get() {
    // A new data source is made on every call, so whether callers share one depends on the scope
    // of the binding that uses this factory.
    return newInstance(serviceProvider.get());
  }

  public static GeocodingRemoteDataSource_Factory create(
      Provider<GeocodingService> serviceProvider) {
    return new GeocodingRemoteDataSource_Factory(serviceProvider);
  }

  public static GeocodingRemoteDataSource newInstance(GeocodingService service) {
    return new GeocodingRemoteDataSource(service);
  }
}
