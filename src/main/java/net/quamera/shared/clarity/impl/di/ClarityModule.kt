/*
 * Dagger module that binds the ClarityRepository interface to RealClarityRepository, so every
 * injection site shares one singleton instance.
 */
package net.quamera.shared.clarity.impl.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import net.quamera.shared.clarity.api.ClarityRepository
import net.quamera.shared.clarity.impl.RealClarityRepository

@Module
abstract class ClarityModule {

    @Binds
    @Singleton
    abstract fun bindClarityRepository(real: RealClarityRepository): ClarityRepository
}
