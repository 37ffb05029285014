/*
 * Maps the two shared config interfaces to this app's implementations. Both classes have Inject
 * constructors, so Dagger can build them without provider methods.
 */
package net.quamera.customer.shared.resources.config

import dagger.Binds
import dagger.Module

import net.quamera.shared.resources.config.RequestConfigDataSource
import net.quamera.shared.resources.config.SharedBuildConfig

@Module
abstract class SharedResourcesConfigModule {

    @Binds
    abstract fun bindRequestConfigDataSource(
        impl: SharedRequestConfigDataSource
    ): RequestConfigDataSource

    @Binds
    abstract fun bindSharedBuildConfig(
        impl: SharedBuildConfigImpl
    ): SharedBuildConfig
}
