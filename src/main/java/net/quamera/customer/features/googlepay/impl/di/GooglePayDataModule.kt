package net.quamera.customer.features.googlepay.impl.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import net.quamera.customer.features.googlepay.api.domain.GooglePayRepository
import net.quamera.customer.features.googlepay.impl.data.RealGooglePayRepository

/**
 * Dagger module that binds the [GooglePayRepository] contract to the concrete
 * [RealGooglePayRepository] implementation as a singleton.
 */
@Module
internal abstract class GooglePayDataModule {
    @Binds
    @Singleton
    abstract fun bindGooglePayRepository(repository: RealGooglePayRepository): GooglePayRepository
}
