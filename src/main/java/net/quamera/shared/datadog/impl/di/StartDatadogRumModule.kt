/*
 * Binds RealStartDatadogRumUseCase as StartDatadogRumUseCase, scoped @Singleton so its component
 * hands out one instance; unlike DatadogRumModule, this module is public.
 */
package net.quamera.shared.datadog.impl.di

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

import net.quamera.shared.datadog.api.StartDatadogRumUseCase
import net.quamera.shared.datadog.impl.RealStartDatadogRumUseCase

@Module
abstract class StartDatadogRumModule {
    @Singleton
    @Binds
    abstract fun bindStartDatadogRumUseCase(real: RealStartDatadogRumUseCase): StartDatadogRumUseCase
}
