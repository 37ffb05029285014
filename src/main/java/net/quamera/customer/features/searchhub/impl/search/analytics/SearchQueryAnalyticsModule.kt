/*
 * Dagger module binding RealSearchQueryAnalytics as the implementation injected for
 * SearchQueryAnalytics.
 */
package net.quamera.customer.features.searchhub.impl.search.analytics

import dagger.Binds
import dagger.Module
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics

@Module
abstract class SearchQueryAnalyticsModule {
    @Binds
    abstract fun bindSearchQueryAnalytics(
        analytics: RealSearchQueryAnalytics,
    ): SearchQueryAnalytics
}
