/*
 * Registers BranchAnalyticsClient in Dagger's multibound map of AnalyticsClient instances under
 * the AnalyticsProvider.Branch key, so code that injects that map can reach Branch by provider.
 */
package net.quamera.shared.analytics.impl.provider.branch

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.analytics.impl.di.AnalyticsProviderKey

@Module
abstract class BranchAnalyticsClientModule {

    @Binds
    @IntoMap
    @AnalyticsProviderKey(AnalyticsProvider.Branch)
    abstract fun bindBranchClient(impl: BranchAnalyticsClient): AnalyticsClient
}
