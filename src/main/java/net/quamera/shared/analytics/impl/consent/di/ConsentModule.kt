/*
 * Binds RealConsentRepository as both ConsentRepository and ConsentInitializer for the whole
 * application, so consent can be read and set up through either interface.
 */
package net.quamera.shared.analytics.impl.consent.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.quamera.shared.analytics.api.consent.ConsentInitializer
import net.quamera.shared.analytics.api.consent.ConsentRepository
import net.quamera.shared.analytics.impl.consent.RealConsentRepository

/**
 * Hilt module for binding [net.quamera.shared.analytics.api.consent.ConsentRepository]
 * and [net.quamera.shared.analytics.api.consent.ConsentInitializer].
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ConsentModule {

    @Binds
    @Singleton
    abstract fun bindConsentRepository(
        real: RealConsentRepository
    ): ConsentRepository

    @Binds
    @Singleton
    abstract fun bindConsentInitializer(
        real: RealConsentRepository
    ): ConsentInitializer
}
