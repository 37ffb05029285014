/*
 * Builds FiltersAnalytics objects for Dagger from two providers, one for SearchQueryAnalytics and
 * one for the filters entry data. create stores the providers without resolving them. Each get
 * call asks both providers for a value, in constructor order, and hands the values to newInstance,
 * which calls the constructor. newInstance can also be called directly when both dependencies are
 * already at hand. Nothing is cached here, so every get builds a new FiltersAnalytics.
 */
package net.quamera.customer.features.explore.impl.filters.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject;
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics;

public final class FiltersAnalytics_Factory implements Factory<FiltersAnalytics> {
  private final Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider;

  private final Provider<FiltersEntryDataObject> entryDataProvider;

  private FiltersAnalytics_Factory(Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<FiltersEntryDataObject> entryDataProvider) {
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
    this.entryDataProvider = entryDataProvider;
  }

  @Override
  public FiltersAnalytics get() {
    return newInstance(searchQueryAnalyticsProvider.get(), entryDataProvider.get());
  }

  public static FiltersAnalytics_Factory create(
      Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<FiltersEntryDataObject> entryDataProvider) {
    return new FiltersAnalytics_Factory(searchQueryAnalyticsProvider, entryDataProvider);
  }

  public static FiltersAnalytics newInstance(SearchQueryAnalytics searchQueryAnalytics,
      FiltersEntryDataObject entryData) {
    return new FiltersAnalytics(searchQueryAnalytics, entryData);
  }
}
