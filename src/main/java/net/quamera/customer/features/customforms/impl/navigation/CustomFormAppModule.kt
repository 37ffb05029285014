/*
 * Dagger module that binds RealCustomFormLegacyExecutor to its interface, so consumers inject only
 * the interface.
 */
package net.quamera.customer.features.customforms.impl.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class CustomFormAppModule {

    @Binds
    abstract fun bindCustomFormLegacyExecutor(
        real: RealCustomFormLegacyExecutor,
    ): CustomFormLegacyExecutor
}
