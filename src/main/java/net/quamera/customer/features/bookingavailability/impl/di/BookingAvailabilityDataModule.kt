/*
 * Wires the booking availability data layer for Dagger by binding the repository interface to
 * RealBookingAvailabilityRepository and creating BookingAvailabilityService from the injected
 * Retrofit instance.
 */
package net.quamera.customer.features.bookingavailability.impl.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.bookingavailability.api.BookingAvailabilityRepository
import net.quamera.customer.features.bookingavailability.impl.data.BookingAvailabilityService
import net.quamera.customer.features.bookingavailability.impl.data.RealBookingAvailabilityRepository
import retrofit2.Retrofit

@Module
abstract class BookingAvailabilityDataModule {

    /**
     * This binding carries no scope, so the repository's lifetime depends only on how
     * RealBookingAvailabilityRepository itself is scoped.
     */
    @Binds
    abstract fun bindBookingAvailabilityRepository(
        repository: RealBookingAvailabilityRepository
    ): BookingAvailabilityRepository

    companion object {
        /**
         * Within a singleton-scoped component, Retrofit's create runs once and the same service
         * proxy is reused.
         */
        @Provides
        @Singleton
        fun provideBookingAvailabilityService(
            retrofit: Retrofit
        ): BookingAvailabilityService = retrofit.create(BookingAvailabilityService::class.java)
    }
}
