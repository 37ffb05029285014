/*
 * Dagger wiring for the tip data layer: requests for the repository interface get the
 * Retrofit-backed implementation, and the service is built from the shared Retrofit instance under
 * singleton scope.
 */
package net.quamera.customer.features.standalonetip.impl.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.standalonetip.impl.domain.StandaloneTipRepository
import retrofit2.Retrofit

@Module
internal abstract class StandaloneTipDataModule {

    @Binds
    abstract fun bindStandaloneTipRepository(
        real: RealStandaloneTipRepository
    ): StandaloneTipRepository

    companion object {
        @Provides
        @Singleton
        fun provideStandaloneTipService(retrofit: Retrofit): StandaloneTipService =
            retrofit.create(StandaloneTipService::class.java)
    }
}
