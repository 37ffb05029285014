/*
 * Dagger factory that builds a RealBookingAvailabilityRepository on top of a
 * BookingAvailabilityRemoteDataSource. get() fetches the data source from the stored provider and
 * hands it to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.bookingavailability.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealBookingAvailabilityRepository_Factory implements Factory<RealBookingAvailabilityRepository> {
  private final Provider<BookingAvailabilityRemoteDataSource> remoteDataSourceProvider;

  private RealBookingAvailabilityRepository_Factory(
      Provider<BookingAvailabilityRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RealBookingAvailabilityRepository get() {
    // Every call yields a new repository, and any scoping has to come from how this factory is
    // bound, not from the factory itself.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static RealBookingAvailabilityRepository_Factory create(
      Provider<BookingAvailabilityRemoteDataSource> remoteDataSourceProvider) {
    return new RealBookingAvailabilityRepository_Factory(remoteDataSourceProvider);
  }

  /**
   * Builds the repository from a data source already in hand, with no provider lookup involved.
   */
  public static RealBookingAvailabilityRepository newInstance(
      BookingAvailabilityRemoteDataSource remoteDataSource) {
    return new RealBookingAvailabilityRepository(remoteDataSource);
  }
}
