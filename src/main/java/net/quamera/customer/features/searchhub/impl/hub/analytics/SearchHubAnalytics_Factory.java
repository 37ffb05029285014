/*
 * Builds SearchHubAnalytics from three providers: search query analytics, the search hub entry
 * data and an Android Context. The create method stores the providers. On every call, get asks
 * each provider for a value and passes the three results, in that order, to newInstance, which
 * calls the constructor. Callers that already hold the three dependencies can call newInstance
 * directly.
 */
package net.quamera.customer.features.searchhub.impl.hub.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject;
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics;

public final class SearchHubAnalytics_Factory implements Factory<SearchHubAnalytics> {
  private final Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider;

  private final Provider<SearchHubEntryDataObject> entryDataProvider;

  private final Provider<Context> contextProvider;

  private SearchHubAnalytics_Factory(Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<SearchHubEntryDataObject> entryDataProvider, Provider<Context> contextProvider) {
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
    this.entryDataProvider = entryDataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHubAnalytics get() {
    // Each get call builds a new SearchHubAnalytics, since this factory keeps no instance of its
    // own.
    return newInstance(searchQueryAnalyticsProvider.get(), entryDataProvider.get(), contextProvider.get());
  }

  public static SearchHubAnalytics_Factory create(
      Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<SearchHubEntryDataObject> entryDataProvider,
      Provider<Context> contextProvider) {
    return new SearchHubAnalytics_Factory(searchQueryAnalyticsProvider, entryDataProvider, contextProvider);
  }

  public static SearchHubAnalytics newInstance(SearchQueryAnalytics searchQueryAnalytics,
      SearchHubEntryDataObject entryData, Context context) {
    return new SearchHubAnalytics(searchQueryAnalytics, entryData, context);
  }
}
