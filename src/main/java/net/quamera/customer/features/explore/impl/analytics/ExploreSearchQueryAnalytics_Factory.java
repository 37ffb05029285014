/*
 * Builds ExploreSearchQueryAnalytics objects from a SearchQueryAnalytics provider and an Android
 * Context provider. create stores both providers. Each get pulls a value from each and passes them
 * to newInstance, which invokes the constructor directly and serves callers that already hold both
 * values.
 */
package net.quamera.customer.features.explore.impl.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics;

public final class ExploreSearchQueryAnalytics_Factory implements Factory<ExploreSearchQueryAnalytics> {
  private final Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider;

  private final Provider<Context> contextProvider;

  private ExploreSearchQueryAnalytics_Factory(
      Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<Context> contextProvider) {
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExploreSearchQueryAnalytics get() {
    // Search analytics comes first and context second, matching the constructor order, and each
    // provider is queried on every call.
    return newInstance(searchQueryAnalyticsProvider.get(), contextProvider.get());
  }

  public static ExploreSearchQueryAnalytics_Factory create(
      Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<Context> contextProvider) {
    return new ExploreSearchQueryAnalytics_Factory(searchQueryAnalyticsProvider, contextProvider);
  }

  public static ExploreSearchQueryAnalytics newInstance(
      SearchQueryAnalytics searchQueryAnalytics, Context context) {
    return new ExploreSearchQueryAnalytics(searchQueryAnalytics, context);
  }
}
