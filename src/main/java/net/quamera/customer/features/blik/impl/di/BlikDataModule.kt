/*
 * Dagger module that binds the BLIK code validation interface to its concrete implementation,
 * which Dagger builds through its injectable constructor.
 */
package net.quamera.customer.features.blik.impl.di

import dagger.Binds
import dagger.Module

import net.quamera.customer.features.blik.api.domain.ValidateBlikCodeUseCase
import net.quamera.customer.features.blik.impl.domain.RealValidateBlikCodeUseCase

@Module
abstract class BlikDataModule {

    @Binds
    abstract fun bindValidateBlikCodeUseCase(
        validateBlikCodeUseCase: RealValidateBlikCodeUseCase,
    ): ValidateBlikCodeUseCase
}
