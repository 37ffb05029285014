/*
 * Binds the location API interfaces to their implementations for dependency injection and supplies
 * the fused location client they build on. The client is created from the application context, so
 * it does not hold on to an activity.
 */
package net.quamera.shared.location.impl.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.impl.RealLocationRepository
import net.quamera.shared.location.impl.data.FusedLocationDataSource
import net.quamera.shared.location.impl.data.LocationDataSource
import net.quamera.shared.location.impl.data.LocationServicesAvailability
import net.quamera.shared.location.impl.data.RealLocationServicesAvailability

@Module
internal abstract class LocationModule {

    /**
     * Requests for LocationRepository are served by RealLocationRepository.
     */
    @Binds
    abstract fun bindLocationRepository(real: RealLocationRepository): LocationRepository

    @Binds
    abstract fun bindLocationDataSource(real: FusedLocationDataSource): LocationDataSource

    @Binds
    abstract fun bindLocationServicesAvailability(real: RealLocationServicesAvailability): LocationServicesAvailability

    companion object {

        /**
         * This provider carries no scope, so a client is requested from LocationServices each time
         * it runs.
         */
        @Provides
        fun provideFusedLocationProviderClient(@ApplicationContext context: Context): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
    }
}
