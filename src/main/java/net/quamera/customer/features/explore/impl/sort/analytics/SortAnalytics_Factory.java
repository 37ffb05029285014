/*
 * Builds SortAnalytics from the search query analytics service and the sort entry data object.
 * get() resolves both providers at call time and passes them to newInstance. The entry data type
 * is the one the sort entry data factory builds from a SavedStateHandle, so the analytics object
 * sees the values that handle holds.
 */
package net.quamera.customer.features.explore.impl.sort.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject;
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics;

public final class SortAnalytics_Factory implements Factory<SortAnalytics> {
  private final Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider;

  private final Provider<SortEntryDataObject> entryDataProvider;

  private SortAnalytics_Factory(Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<SortEntryDataObject> entryDataProvider) {
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
    this.entryDataProvider = entryDataProvider;
  }

  @Override
  public SortAnalytics get() {
    // Each call creates a new SortAnalytics; nothing is cached at this level.
    return newInstance(searchQueryAnalyticsProvider.get(), entryDataProvider.get());
  }

  public static SortAnalytics_Factory create(
      Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<SortEntryDataObject> entryDataProvider) {
    return new SortAnalytics_Factory(searchQueryAnalyticsProvider, entryDataProvider);
  }

  public static SortAnalytics newInstance(SearchQueryAnalytics searchQueryAnalytics,
      SortEntryDataObject entryData) {
    return new SortAnalytics(searchQueryAnalytics, entryData);
  }
}
