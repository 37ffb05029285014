/*
 * Builds ExploreProcessor objects for dependency injection. It keeps one Dagger Provider for each
 * of the sixteen constructor dependencies and asks them for values only when an instance is
 * requested. create wraps the providers in a factory. get pulls one value from each provider in a
 * fixed order and hands them to newInstance, which calls the ExploreProcessor constructor
 * directly. Apart from the providers the factory keeps no state, so each get call builds a new
 * processor.
 */
package net.quamera.customer.features.explore.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.config.api.domain.ConfigRepository;
import net.quamera.customer.customer.api.domain.CustomerRepository;
import net.quamera.customer.customer.api.domain.GetGenderUseCase;
import net.quamera.customer.features.booksyclub.api.analytics.QuameraClubNewProviderPromotionAnalytics;
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository;
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubPromotionsRepository;
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject;
import net.quamera.customer.features.explore.impl.analytics.ExploreAnalytics;
import net.quamera.customer.features.explore.impl.analytics.ExploreSearchQueryAnalytics;
import net.quamera.customer.features.explore.impl.domain.ListingIdGenerator;
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository;
import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;
import net.quamera.shared.location.api.LocationRepository;

/**
 * Implementing dagger.internal.Factory lets the injection graph treat this as a Provider of
 * ExploreProcessor and request instances on demand.
 */
public final class ExploreProcessor_Factory implements Factory<ExploreProcessor> {
  /**
   * Each field holds a provider rather than a resolved value. Resolution waits until get, so
   * building the factory constructs none of the dependencies.
   */
  private final Provider<ExploreEntryDataObject> entryDataProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<GetGenderUseCase> getGenderProvider;

  private final Provider<QuameraClubPromotionsRepository> promotionsRepositoryProvider;

  private final Provider<QuameraClubEnrollmentRepository> enrollmentRepositoryProvider;

  private final Provider<QuameraClubNewProviderPromotionAnalytics> promotionAnalyticsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ListingIdGenerator> listingIdGeneratorProvider;

  private final Provider<ExploreSearchQueryAnalytics> searchQueryAnalyticsProvider;

  private final Provider<ExploreAnalytics> exploreAnalyticsProvider;

  /**
   * The dispatcher comes last, matching its place in the ExploreProcessor constructor. The
   * argument order in get, create and newInstance follows this same sequence.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Private, so instances come only through create. The constructor stores the references and
   * calls none of them.
   */
  private ExploreProcessor_Factory(Provider<ExploreEntryDataObject> entryDataProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider,
      Provider<QuameraClubPromotionsRepository> promotionsRepositoryProvider,
      Provider<QuameraClubEnrollmentRepository> enrollmentRepositoryProvider,
      Provider<QuameraClubNewProviderPromotionAnalytics> promotionAnalyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ListingIdGenerator> listingIdGeneratorProvider,
      Provider<ExploreSearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<ExploreAnalytics> exploreAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.entryDataProvider = entryDataProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.getGenderProvider = getGenderProvider;
    this.promotionsRepositoryProvider = promotionsRepositoryProvider;
    this.enrollmentRepositoryProvider = enrollmentRepositoryProvider;
    this.promotionAnalyticsProvider = promotionAnalyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.cacheResolverProvider = cacheResolverProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.listingIdGeneratorProvider = listingIdGeneratorProvider;
    this.searchQueryAnalyticsProvider = searchQueryAnalyticsProvider;
    this.exploreAnalyticsProvider = exploreAnalyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ExploreProcessor get() {
    return newInstance(entryDataProvider.get(), locationRepositoryProvider.get(), searchRepositoryProvider.get(), customerRepositoryProvider.get(), getGenderProvider.get(), promotionsRepositoryProvider.get(), enrollmentRepositoryProvider.get(), promotionAnalyticsProvider.get(), configRepositoryProvider.get(), cacheResolverProvider.get(), featureFlagsProvider.get(), exceptionLoggerProvider.get(), listingIdGeneratorProvider.get(), searchQueryAnalyticsProvider.get(), exploreAnalyticsProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point for the injection graph. It adds no checks, so a null provider is stored as
   * it is and fails only when get dereferences it.
   */
  public static ExploreProcessor_Factory create(
      Provider<ExploreEntryDataObject> entryDataProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<GetGenderUseCase> getGenderProvider,
      Provider<QuameraClubPromotionsRepository> promotionsRepositoryProvider,
      Provider<QuameraClubEnrollmentRepository> enrollmentRepositoryProvider,
      Provider<QuameraClubNewProviderPromotionAnalytics> promotionAnalyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ListingIdGenerator> listingIdGeneratorProvider,
      Provider<ExploreSearchQueryAnalytics> searchQueryAnalyticsProvider,
      Provider<ExploreAnalytics> exploreAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ExploreProcessor_Factory(entryDataProvider, locationRepositoryProvider, searchRepositoryProvider, customerRepositoryProvider, getGenderProvider, promotionsRepositoryProvider, enrollmentRepositoryProvider, promotionAnalyticsProvider, configRepositoryProvider, cacheResolverProvider, featureFlagsProvider, exceptionLoggerProvider, listingIdGeneratorProvider, searchQueryAnalyticsProvider, exploreAnalyticsProvider, ioDispatcherProvider);
  }

  /**
   * Builds the processor from values that are already resolved, without any provider. They are
   * passed by position to the constructor. Every parameter has a distinct type, so a mismatch with
   * the constructor's order fails to compile rather than wiring the wrong dependency.
   */
  public static ExploreProcessor newInstance(ExploreEntryDataObject entryData,
      LocationRepository locationRepository, SearchRepository searchRepository,
      CustomerRepository customerRepository, GetGenderUseCase getGenderUseCase,
      QuameraClubPromotionsRepository promotionsRepository,
      QuameraClubEnrollmentRepository enrollmentRepository,
      QuameraClubNewProviderPromotionAnalytics promotionAnalytics, ConfigRepository configRepository,
      BasicCacheResolver cacheResolver, FeatureFlags featureFlags, ExceptionLogger exceptionLogger,
      ListingIdGenerator listingIdGenerator, ExploreSearchQueryAnalytics searchQueryAnalytics,
      ExploreAnalytics exploreAnalytics, CoroutineDispatcher ioDispatcher) {
    return new ExploreProcessor(entryData, locationRepository, searchRepository, customerRepository, getGenderUseCase, promotionsRepository, enrollmentRepository, promotionAnalytics, configRepository, cacheResolver, featureFlags, exceptionLogger, listingIdGenerator, searchQueryAnalytics, exploreAnalytics, ioDispatcher);
  }
}
