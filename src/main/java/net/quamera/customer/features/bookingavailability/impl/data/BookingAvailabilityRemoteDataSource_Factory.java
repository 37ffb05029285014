/*
 * Dagger factory that builds a BookingAvailabilityRemoteDataSource around a
 * BookingAvailabilityService. create() only stores the service provider, and each get() call pulls
 * a service from it and passes that service to newInstance.
 */
package net.quamera.customer.features.bookingavailability.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookingAvailabilityRemoteDataSource_Factory implements Factory<BookingAvailabilityRemoteDataSource> {
  private final Provider<BookingAvailabilityService> serviceProvider;

  private BookingAvailabilityRemoteDataSource_Factory(
      Provider<BookingAvailabilityService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BookingAvailabilityRemoteDataSource get() {
    // The provider is asked on every call, so whether the data sources share one service depends
    // on how that service is bound.
    return newInstance(serviceProvider.get());
  }

  public static BookingAvailabilityRemoteDataSource_Factory create(
      Provider<BookingAvailabilityService> serviceProvider) {
    return new BookingAvailabilityRemoteDataSource_Factory(serviceProvider);
  }

  public static BookingAvailabilityRemoteDataSource newInstance(
      BookingAvailabilityService service) {
    return new BookingAvailabilityRemoteDataSource(service);
  }
}
