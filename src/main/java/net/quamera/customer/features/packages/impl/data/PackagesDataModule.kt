/*
 * Dagger wiring for the packages data layer: PackagesRepository resolves to
 * RealPackagesRepository, and one PackagesService is built from the injected Retrofit.
 */
package net.quamera.customer.features.packages.impl.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.packages.api.domain.PackagesRepository
import retrofit2.Retrofit

@Module
abstract class PackagesDataModule {

    @Binds
    abstract fun bindPackagesRepository(
        repository: RealPackagesRepository,
    ): PackagesRepository

    companion object {

        @Provides
        @Singleton
        fun providePackagesService(retrofit: Retrofit): PackagesService {
            return retrofit.create(PackagesService::class.java)
        }
    }
}
