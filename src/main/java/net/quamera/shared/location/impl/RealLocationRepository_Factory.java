/*
 * Creates RealLocationRepository objects for Dagger by pairing a LocationDataSource with a
 * LocationServicesAvailability. Both come from providers stored at create() time and read on every
 * get(). Whether those dependencies are shared therefore depends on the Provider passed in, while
 * each get() always builds a new repository.
 */
package net.quamera.shared.location.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.location.impl.data.LocationDataSource;
import net.quamera.shared.location.impl.data.LocationServicesAvailability;

public final class RealLocationRepository_Factory implements Factory<RealLocationRepository> {
  private final Provider<LocationDataSource> dataSourceProvider;

  private final Provider<LocationServicesAvailability> availabilityProvider;

  private RealLocationRepository_Factory(Provider<LocationDataSource> dataSourceProvider,
      Provider<LocationServicesAvailability> availabilityProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public RealLocationRepository get() {
    // Java evaluates these arguments left to right, so the data source is obtained before the
    // availability object.
    return newInstance(dataSourceProvider.get(), availabilityProvider.get());
  }

  public static RealLocationRepository_Factory create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<LocationServicesAvailability> availabilityProvider) {
    return new RealLocationRepository_Factory(dataSourceProvider, availabilityProvider);
  }

  public static RealLocationRepository newInstance(LocationDataSource dataSource,
      LocationServicesAvailability availability) {
    return new RealLocationRepository(dataSource, availability);
  }
}
