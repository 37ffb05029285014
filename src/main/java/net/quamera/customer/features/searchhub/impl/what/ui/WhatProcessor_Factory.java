/*
 * Dagger factory that assembles WhatProcessor from six dependencies: entry data, search and
 * recent-search repositories, a gender use case, location access and WhatAnalytics. Each
 * dependency is held as a provider in a final field; get() resolves all six in declaration order
 * and passes them positionally to the constructor via newInstance. WhatAnalytics can come from
 * WhatAnalytics_Factory and the entry data from the WhatEntryDataModule factory, so this factory
 * sits downstream of both.
 */
package net.quamera.customer.features.searchhub.impl.what.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.customer.api.domain.GetGenderUseCase;
import net.quamera.customer.features.searchhub.api.search.domain.RecentSearchesRepository;
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository;
import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject;
import net.quamera.customer.features.searchhub.impl.what.analytics.WhatAnalytics;
import net.quamera.shared.location.api.LocationRepository;

public final class WhatProcessor_Factory implements Factory<WhatProcessor> {
  /**
   * The same entry data binding also feeds WhatViewModel, so the processor and view model both
   * read from one source.
   */
  private final Provider<WhatEntryDataObject> entryDataProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<GetGenderUseCase> getGenderProvider;

  private final Provider<RecentSearchesRepository> recentSearchesRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Analytics wrapper that WhatAnalytics_Factory builds around SearchQueryAnalytics.
   */
  private final Provider<WhatAnalytics> whatAnalyticsProvider;

  private WhatProcessor_Factory(Provider<WhatEntryDataObject> entryDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider,
      Provider<RecentSearchesRepository> recentSearchesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WhatAnalytics> whatAnalyticsProvider) {
    this.entryDataProvider = entryDataProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.getGenderProvider = getGenderProvider;
    this.recentSearchesRepositoryProvider = recentSearchesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.whatAnalyticsProvider = whatAnalyticsProvider;
  }

  @Override
  public WhatProcessor get() {
    // Argument order must match the WhatProcessor constructor; the six parameter types are all
    // distinct, so a mismatch fails to compile rather than silently swapping values.
    return newInstance(entryDataProvider.get(), searchRepositoryProvider.get(), getGenderProvider.get(), recentSearchesRepositoryProvider.get(), locationRepositoryProvider.get(), whatAnalyticsProvider.get());
  }

  public static WhatProcessor_Factory create(Provider<WhatEntryDataObject> entryDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider,
      Provider<RecentSearchesRepository> recentSearchesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WhatAnalytics> whatAnalyticsProvider) {
    // The constructor is private, so create() is the only way to get a factory instance.
    return new WhatProcessor_Factory(entryDataProvider, searchRepositoryProvider, getGenderProvider, recentSearchesRepositoryProvider, locationRepositoryProvider, whatAnalyticsProvider);
  }

  public static WhatProcessor newInstance(WhatEntryDataObject entryData,
      SearchRepository searchRepository, GetGenderUseCase getGender,
      RecentSearchesRepository recentSearchesRepository, LocationRepository locationRepository,
      WhatAnalytics whatAnalytics) {
    // Static path for building a WhatProcessor from already resolved dependencies, bypassing the
    // providers.
    return new WhatProcessor(entryData, searchRepository, getGender, recentSearchesRepository, locationRepository, whatAnalytics);
  }
}
