/*
 * Builds WhereAnalytics instances from two providers, one for search query analytics and one for
 * the screen's entry data. get resolves both providers at call time and hands the values to
 * newInstance. newInstance can also be called directly when the caller already holds both
 * dependencies.
 */
package net.quamera.customer.features.searchhub.impl.where.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics;
import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject;

public final class WhereAnalytics_Factory implements Factory<WhereAnalytics> {
  private final Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider;

  private final Provider<WhereEntryDataObject> entryDataProvider;

  private WhereAnalytics_Factory(Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<WhereEntryDataObject> entryDataProvider) {
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
    this.entryDataProvider = entryDataProvider;
  }

  @Override
  public WhereAnalytics get() {
    // Both providers are read on every get call, and newInstance constructs a new object each
    // time, so each call yields a distinct WhereAnalytics.
    return newInstance(searchQueryAnalyticsProvider.get(), entryDataProvider.get());
  }

  public static WhereAnalytics_Factory create(
      Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<WhereEntryDataObject> entryDataProvider) {
    return new WhereAnalytics_Factory(searchQueryAnalyticsProvider, entryDataProvider);
  }

  public static WhereAnalytics newInstance(SearchQueryAnalytics searchQueryAnalytics,
      WhereEntryDataObject entryData) {
    return new WhereAnalytics(searchQueryAnalytics, entryData);
  }
}
