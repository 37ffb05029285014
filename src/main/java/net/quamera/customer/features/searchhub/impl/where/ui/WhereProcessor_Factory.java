/*
 * Builds WhereProcessor instances for Dagger by pulling seven dependencies from providers and
 * handing them to the WhereProcessor constructor. The graph gets a factory through create, passing
 * one provider per dependency. It later calls get, which resolves every provider and forwards the
 * values to newInstance. newInstance does the actual construction and can also be called directly
 * with ready dependencies, skipping the providers. Nothing is cached here, so each get yields a
 * new WhereProcessor.
 */
package net.quamera.customer.features.searchhub.impl.where.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.features.geocoding.api.GeocodingRepository;
import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository;
import net.quamera.customer.features.searchhub.api.where.domain.RecentLocationsRepository;
import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject;
import net.quamera.customer.features.searchhub.impl.where.analytics.WhereAnalytics;
import net.quamera.shared.location.api.LocationRepository;

public final class WhereProcessor_Factory implements Factory<WhereProcessor> {
  /**
   * The seven provider fields stay unresolved until get runs, so creating the factory builds no
   * dependency; each provider is read once per get call.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<RecentLocationsRepository> recentLocationsRepositoryProvider;

  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  private final Provider<LocationHintRepository> locationHintRepositoryProvider;

  private final Provider<WhereAnalytics> analyticsProvider;

  private final Provider<WhereEntryDataObject> entryDataProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Private so that instances come only through create, which takes the same providers in the same
   * order.
   */
  private WhereProcessor_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RecentLocationsRepository> recentLocationsRepositoryProvider,
      Provider<GeocodingRepository> geocodingRepositoryProvider,
      Provider<LocationHintRepository> locationHintRepositoryProvider,
      Provider<WhereAnalytics> analyticsProvider,
      Provider<WhereEntryDataObject> entryDataProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.recentLocationsRepositoryProvider = recentLocationsRepositoryProvider;
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
    this.locationHintRepositoryProvider = locationHintRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.entryDataProvider = entryDataProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public WhereProcessor get() {
    // Providers are resolved left to right in constructor parameter order; if any of them throws,
    // no WhereProcessor is built and the exception reaches the caller.
    return newInstance(locationRepositoryProvider.get(), recentLocationsRepositoryProvider.get(), geocodingRepositoryProvider.get(), locationHintRepositoryProvider.get(), analyticsProvider.get(), entryDataProvider.get(), ioDispatcherProvider.get());
  }

  public static WhereProcessor_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RecentLocationsRepository> recentLocationsRepositoryProvider,
      Provider<GeocodingRepository> geocodingRepositoryProvider,
      Provider<LocationHintRepository> locationHintRepositoryProvider,
      Provider<WhereAnalytics> analyticsProvider, Provider<WhereEntryDataObject> entryDataProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WhereProcessor_Factory(locationRepositoryProvider, recentLocationsRepositoryProvider, geocodingRepositoryProvider, locationHintRepositoryProvider, analyticsProvider, entryDataProvider, ioDispatcherProvider);
  }

  /**
   * Arguments go straight to the WhereProcessor constructor by position. A change to that
   * constructor's parameter list must be mirrored here, in create, in the fields and in get.
   */
  public static WhereProcessor newInstance(LocationRepository locationRepository,
      RecentLocationsRepository recentLocationsRepository,
      GeocodingRepository geocodingRepository, LocationHintRepository locationHintRepository,
      WhereAnalytics analytics, WhereEntryDataObject entryData,
      CoroutineDispatcher ioDispatcher) {
    return new WhereProcessor(locationRepository, recentLocationsRepository, geocodingRepository, locationHintRepository, analytics, entryData, ioDispatcher);
  }
}
