/*
 * Wires geocoding into Dagger by binding the repository interface to RealGeocodingRepository.
 */
package net.quamera.customer.features.geocoding.impl.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import net.quamera.customer.features.geocoding.api.GeocodingRepository
import net.quamera.customer.features.geocoding.impl.data.GeocodingService
import net.quamera.customer.features.geocoding.impl.data.RealGeocodingRepository

import retrofit2.Retrofit

@Module
abstract class GeocodingDataModule {
    @Binds
    abstract fun bindGeocodingRepository(
        repository: RealGeocodingRepository
    ): GeocodingRepository

    companion object {
        /**
         * Builds the service from the shared Retrofit instance. Singleton scope lets the component
         * reuse one proxy rather than calling create on every injection.
         */
        @Provides
        @Singleton
        fun provideGeocodingService(retrofit: Retrofit): GeocodingService {
            return retrofit.create(GeocodingService::class.java)
        }
    }
}
