/*
 * Wires the customer flag-backed toggles into Dagger so that the shared
 * FlagGatedRumExecutionPolicy receives them together with the ExceptionLogger.
 */
package net.quamera.customer.shared.datadog

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.shared.datadog.api.DatadogExecutionPolicy
import net.quamera.shared.datadog.api.DatadogFeatureToggles
import net.quamera.shared.datadog.impl.policy.FlagGatedRumExecutionPolicy
import net.quamera.shared.exceptions.api.ExceptionLogger

/**
 * App-module DI for the customer Datadog RUM runtime: binds [DatadogFeatureToggles] to
 * [CustomerDatadogFeatureToggles] and provides a [FlagGatedRumExecutionPolicy] as the
 * [DatadogExecutionPolicy].
 */
@Module
abstract class CustomerDatadogRumModule {

    @Binds
    abstract fun bindDatadogFeatureToggles(toggles: CustomerDatadogFeatureToggles): DatadogFeatureToggles

    companion object {
        @Provides
        @Singleton
        fun provideDatadogExecutionPolicy(
            toggles: DatadogFeatureToggles,
            exceptionLogger: ExceptionLogger,
        ): DatadogExecutionPolicy = FlagGatedRumExecutionPolicy(toggles, exceptionLogger)
    }
}
