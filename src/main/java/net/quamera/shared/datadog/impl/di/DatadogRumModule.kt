/*
 * Binds RealDatadogRumClient as DatadogRumClient, scoped @Singleton so its component shares one
 * instance.
 */
package net.quamera.shared.datadog.impl.di

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

import net.quamera.shared.datadog.api.DatadogRumClient
import net.quamera.shared.datadog.impl.RealDatadogRumClient

@Module
internal abstract class DatadogRumModule {
    @Singleton
    @Binds
    abstract fun bindDatadogRumClient(real: RealDatadogRumClient): DatadogRumClient
}
