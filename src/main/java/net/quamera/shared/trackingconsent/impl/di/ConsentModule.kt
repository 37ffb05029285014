/*
 * Makes RealConsentRepository the app-wide ConsentRepository; with the singleton scope every
 * injection point shares its status flow, so a save is seen by all observers.
 */
package net.quamera.shared.trackingconsent.impl.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.quamera.shared.trackingconsent.api.ConsentRepository
import net.quamera.shared.trackingconsent.impl.RealConsentRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class ConsentModule {

    @Binds
    @Singleton
    abstract fun bindConsentRepository(real: RealConsentRepository): ConsentRepository
}
