/*
 * Dagger module for the home data layer. It binds RealHomeRepository as HomeRepository and creates
 * one HomeService from the injected Retrofit instance.
 */
package net.quamera.customer.features.home.impl.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.home.api.domain.HomeRepository
import retrofit2.Retrofit
import retrofit2.create

@Module
public abstract class HomeDataModule {
    @Binds
    public abstract fun bindHomeRepository(repository: RealHomeRepository): HomeRepository

    public companion object {
        @Provides
        @Singleton
        public fun provideHomeService(retrofit: Retrofit): HomeService = retrofit.create()
    }
}
