/*
 * Dagger module that binds the shared config interfaces to their concrete implementations in this
 * app.
 */
package net.quamera.customer.shared.resources.config

import dagger.Binds
import dagger.Module
import net.quamera.shared.resources.config.RequestConfigDataSource
import net.quamera.shared.resources.config.SharedBuildConfig

@Module
abstract class ResourcesConfigModule {

    @Binds
    abstract fun bindRequestConfigDataSource(
        real: RealRequestConfigDataSource
    ): RequestConfigDataSource

    @Binds
    abstract fun bindSharedBuildConfig(
        real: RealSharedBuildConfig
    ): SharedBuildConfig
}
