/*
 * Dagger module whose only role is to include SearchQueryAnalyticsModule's bindings.
 */
package net.quamera.customer.features.searchhub.impl.search.analytics;

import dagger.Module;

@Module(
        includes = SearchQueryAnalyticsModule.class
)
public final class HiltWrapper_SearchQueryAnalyticsModule {
}
