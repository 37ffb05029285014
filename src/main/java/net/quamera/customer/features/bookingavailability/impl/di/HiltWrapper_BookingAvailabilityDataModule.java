/*
 * Dagger module that declares nothing itself and only includes BookingAvailabilityDataModule.
 */
package net.quamera.customer.features.bookingavailability.impl.di;

@dagger.Module(
    includes = {
        BookingAvailabilityDataModule.class
    }
)
public final class HiltWrapper_BookingAvailabilityDataModule {
}
