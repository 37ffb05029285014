/*
 * Binds StartMarketingCloudUseCase to RealStartMarketingCloudUseCase as a singleton, in its own
 * module, so the binding exists only in components that install this module.
 */
package net.quamera.shared.marketingcloud.impl.di

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

import net.quamera.shared.marketingcloud.api.StartMarketingCloudUseCase
import net.quamera.shared.marketingcloud.impl.RealStartMarketingCloudUseCase

@Module
internal abstract class StartMarketingCloudModule {
    @Binds
    @Singleton
    abstract fun bindStartMarketingCloudUseCase(
        real: RealStartMarketingCloudUseCase,
    ): StartMarketingCloudUseCase
}
