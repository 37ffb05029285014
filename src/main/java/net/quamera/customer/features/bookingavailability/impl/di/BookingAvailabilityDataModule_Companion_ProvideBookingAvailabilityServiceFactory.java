/*
 * Dagger factory that obtains a BookingAvailabilityService by passing a Retrofit instance from its
 * provider to the provideBookingAvailabilityService method on BookingAvailabilityDataModule's
 * companion. The result is checked for null before it is returned.
 */
package net.quamera.customer.features.bookingavailability.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.bookingavailability.impl.data.BookingAvailabilityService;

import retrofit2.Retrofit;

public final class BookingAvailabilityDataModule_Companion_ProvideBookingAvailabilityServiceFactory implements Factory<BookingAvailabilityService> {
  private final Provider<Retrofit> retrofitProvider;

  private BookingAvailabilityDataModule_Companion_ProvideBookingAvailabilityServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingAvailabilityService get() {
    // Retrofit is requested again on each get(), and then passed to the static method below.
    return provideBookingAvailabilityService(retrofitProvider.get());
  }

  public static BookingAvailabilityDataModule_Companion_ProvideBookingAvailabilityServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BookingAvailabilityDataModule_Companion_ProvideBookingAvailabilityServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null service never
   * reaches the graph.
   */
  public static BookingAvailabilityService provideBookingAvailabilityService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BookingAvailabilityDataModule.Companion.provideBookingAvailabilityService(retrofit));
  }
}
