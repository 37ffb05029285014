/*
 * Dagger module for business details. It binds RealBusinessDetailsRepository wherever
 * BusinessDetailsRepository is requested, and provides a BusinessDetailsService that Retrofit
 * builds from the interface, one per Singleton component.
 */
package net.quamera.customer.features.businessdetails.impl.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.businessdetails.api.BusinessDetailsRepository
import net.quamera.customer.features.businessdetails.impl.data.BusinessDetailsService
import net.quamera.customer.features.businessdetails.impl.data.RealBusinessDetailsRepository
import retrofit2.Retrofit

/**
 * Business details API bindings.
 */
@Module
abstract class BusinessDetailsModule {

    /**
     * Binds creates nothing itself. The interface resolves to whatever
     * RealBusinessDetailsRepository's own binding yields.
     */
    @Binds
    abstract fun bindBusinessDetailsRepository(
        repository: RealBusinessDetailsRepository,
    ): BusinessDetailsRepository

    companion object {

        /**
         * Retrofit.create builds an implementation from the interface's annotations, and Singleton
         * keeps that single instance per component.
         */
        @Provides
        @Singleton
        fun provideBusinessDetailsService(retrofit: Retrofit): BusinessDetailsService =
            retrofit.create(BusinessDetailsService::class.java)
    }
}
