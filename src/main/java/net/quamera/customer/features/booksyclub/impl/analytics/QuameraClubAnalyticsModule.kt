/*
 * Dagger module that binds each Real analytics class to the interface callers inject. The Real
 * classes must be injectable, and the bindings apply only once a component includes this module.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import dagger.Binds
import dagger.Module
import net.quamera.customer.features.booksyclub.api.analytics.QuameraClubNewProviderPromotionAnalytics

@Module
internal abstract class QuameraClubAnalyticsModule {

    @Binds
    abstract fun bindQuameraClubAnalytics(
        real: RealQuameraClubAnalytics,
    ): QuameraClubAnalytics

    @Binds
    abstract fun bindQuameraClubHowItWorksSheetAnalytics(
        real: RealQuameraClubHowItWorksSheetAnalytics,
    ): QuameraClubHowItWorksSheetAnalytics

    @Binds
    abstract fun bindQuameraClubNewProviderPromotionAnalytics(
        real: RealQuameraClubNewProviderPromotionAnalytics,
    ): QuameraClubNewProviderPromotionAnalytics
}
