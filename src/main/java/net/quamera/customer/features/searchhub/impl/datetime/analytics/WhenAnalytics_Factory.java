/*
 * Builds WhenAnalytics for Dagger from a SearchQueryAnalytics provider and a WhenEntryDataObject
 * provider. get reads both providers, search analytics first and entry data second, and passes
 * them to newInstance, which calls the two-argument constructor in that same order.
 */
package net.quamera.customer.features.searchhub.impl.datetime.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject;
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics;

public final class WhenAnalytics_Factory implements Factory<WhenAnalytics> {
  private final Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider;

  /**
   * Read again on each get, so every new WhenAnalytics takes whatever entry data the binding
   * yields at that moment.
   */
  private final Provider<WhenEntryDataObject> entryDataProvider;

  private WhenAnalytics_Factory(Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<WhenEntryDataObject> entryDataProvider) {
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
    this.entryDataProvider = entryDataProvider;
  }

  @Override
  public WhenAnalytics get() {
    return newInstance(searchQueryAnalyticsProvider.get(), entryDataProvider.get());
  }

  public static WhenAnalytics_Factory create(
      Provider<SearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<WhenEntryDataObject> entryDataProvider) {
    return new WhenAnalytics_Factory(searchQueryAnalyticsProvider, entryDataProvider);
  }

  public static WhenAnalytics newInstance(SearchQueryAnalytics searchQueryAnalytics,
      WhenEntryDataObject entryData) {
    return new WhenAnalytics(searchQueryAnalytics, entryData);
  }
}
