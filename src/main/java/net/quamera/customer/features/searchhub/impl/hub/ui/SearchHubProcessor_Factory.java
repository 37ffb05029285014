/*
 * Assembles SearchHubProcessor from eight dependencies: the hub entry data, the search and
 * recent-searches repositories, the location and geocoding repositories, the gender use case,
 * SearchHubAnalytics and the exception logger. The create method stores one provider for each
 * dependency. On every call, get asks all eight providers and passes the values to newInstance,
 * which calls the constructor. The same order runs through the create parameters, the fields, the
 * newInstance arguments and the constructor, so a new dependency must go in at the same position
 * in each of them.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.customer.api.domain.GetGenderUseCase;
import net.quamera.customer.features.geocoding.api.GeocodingRepository;
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject;
import net.quamera.customer.features.searchhub.api.search.domain.RecentSearchesRepository;
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository;
import net.quamera.customer.features.searchhub.impl.hub.analytics.SearchHubAnalytics;
import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.location.api.LocationRepository;

public final class SearchHubProcessor_Factory implements Factory<SearchHubProcessor> {
  private final Provider<SearchHubEntryDataObject> entryDataProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RecentSearchesRepository> recentSearchesRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  private final Provider<GetGenderUseCase> getGenderProvider;

  /**
   * SearchHubAnalytics is itself built from SearchQueryAnalytics, the entry data and a Context.
   * Both the processor and its analytics therefore depend on the SearchHubEntryDataObject binding.
   */
  private final Provider<SearchHubAnalytics> analyticsProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private SearchHubProcessor_Factory(Provider<SearchHubEntryDataObject> entryDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RecentSearchesRepository> recentSearchesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GeocodingRepository> geocodingRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider, Provider<SearchHubAnalytics> analyticsProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.entryDataProvider = entryDataProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.recentSearchesRepositoryProvider = recentSearchesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
    this.getGenderProvider = getGenderProvider;
    this.analyticsProvider = analyticsProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public SearchHubProcessor get() {
    // Providers are asked in field order. Each call makes a new processor, while whether the
    // dependencies themselves are shared depends on how each provider is bound.
    return newInstance(entryDataProvider.get(), searchRepositoryProvider.get(), recentSearchesRepositoryProvider.get(), locationRepositoryProvider.get(), geocodingRepositoryProvider.get(), getGenderProvider.get(), analyticsProvider.get(), exceptionLoggerProvider.get());
  }

  public static SearchHubProcessor_Factory create(
      Provider<SearchHubEntryDataObject> entryDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RecentSearchesRepository> recentSearchesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GeocodingRepository> geocodingRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider, Provider<SearchHubAnalytics> analyticsProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // All eight parameter types differ, so a provider passed in the wrong position fails to
    // compile rather than wiring silently.
    return new SearchHubProcessor_Factory(entryDataProvider, searchRepositoryProvider, recentSearchesRepositoryProvider, locationRepositoryProvider, geocodingRepositoryProvider, getGenderProvider, analyticsProvider, exceptionLoggerProvider);
  }

  public static SearchHubProcessor newInstance(SearchHubEntryDataObject entryData,
      SearchRepository searchRepository, RecentSearchesRepository recentSearchesRepository,
      LocationRepository locationRepository, GeocodingRepository geocodingRepository,
      GetGenderUseCase getGender, SearchHubAnalytics analytics, ExceptionLogger exceptionLogger) {
    // The get method calls this, and it can be called directly wherever the eight dependencies are
    // already built.
    return new SearchHubProcessor(entryData, searchRepository, recentSearchesRepository, locationRepository, geocodingRepository, getGender, analytics, exceptionLogger);
  }
}
