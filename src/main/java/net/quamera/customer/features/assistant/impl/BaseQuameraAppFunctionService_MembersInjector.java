/*
 * Injects the assistant service's collaborators: booking availability, business details, the
 * handoff pending-intent factory, search, location hints and the cache resolver. injectMembers
 * asks each provider for a value and routes it through the matching static inject method, one
 * field per method, in the order the provider fields are declared. Each static method can also be
 * called on its own to set a single field without touching the other five.
 */
package net.quamera.customer.features.assistant.impl;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.features.assistant.impl.handoff.HandoffPendingIntentFactory;
import net.quamera.customer.features.bookingavailability.api.BookingAvailabilityRepository;
import net.quamera.customer.features.businessdetails.api.BusinessDetailsRepository;
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository;
import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository;

/**
 * Fills six fields of BaseQuameraAppFunctionService after the service has been created. The fields
 * are assigned directly, so they must not be private, and renaming one means changing its inject
 * method too.
 */
public final class BaseQuameraAppFunctionService_MembersInjector implements MembersInjector<BaseQuameraAppFunctionService> {
  /**
   * One provider per injected field; each is asked exactly once per injectMembers call, so
   * injecting the same service twice resolves all six again.
   */
  private final Provider<BookingAvailabilityRepository> bookingAvailabilityRepositoryProvider;

  private final Provider<BusinessDetailsRepository> businessDetailsRepositoryProvider;

  private final Provider<HandoffPendingIntentFactory> handoffPendingIntentFactoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<LocationHintRepository> locationHintRepositoryProvider;

  /**
   * Its value lands in the service field cacheResolver through injectCacheResolver, so a rename on
   * either side must be matched on the other.
   */
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  /**
   * Private so that instances come only from create, which hands them out as the MembersInjector
   * interface.
   */
  private BaseQuameraAppFunctionService_MembersInjector(
      Provider<BookingAvailabilityRepository> bookingAvailabilityRepositoryProvider,
      Provider<BusinessDetailsRepository> businessDetailsRepositoryProvider,
      Provider<HandoffPendingIntentFactory> handoffPendingIntentFactoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationHintRepository> locationHintRepositoryProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.bookingAvailabilityRepositoryProvider = bookingAvailabilityRepositoryProvider;
    this.businessDetailsRepositoryProvider = businessDetailsRepositoryProvider;
    this.handoffPendingIntentFactoryProvider = handoffPendingIntentFactoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.locationHintRepositoryProvider = locationHintRepositoryProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public void injectMembers(BaseQuameraAppFunctionService instance) {
    // Each provider is resolved just before its field is set, so an exception from a later
    // provider leaves the earlier fields already assigned on the instance.
    injectBookingAvailabilityRepository(instance, bookingAvailabilityRepositoryProvider.get());
    injectBusinessDetailsRepository(instance, businessDetailsRepositoryProvider.get());
    injectHandoffPendingIntentFactory(instance, handoffPendingIntentFactoryProvider.get());
    injectSearchRepository(instance, searchRepositoryProvider.get());
    injectLocationHintRepository(instance, locationHintRepositoryProvider.get());
    // The cache resolver is assigned last; code that needs all six fields must wait until
    // injectMembers returns.
    injectCacheResolver(instance, cacheResolverProvider.get());
  }

  /**
   * Returns the interface type, so callers depend only on injectMembers, while the static inject
   * methods stay reachable through the class name.
   */
  public static MembersInjector<BaseQuameraAppFunctionService> create(
      Provider<BookingAvailabilityRepository> bookingAvailabilityRepositoryProvider,
      Provider<BusinessDetailsRepository> businessDetailsRepositoryProvider,
      Provider<HandoffPendingIntentFactory> handoffPendingIntentFactoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationHintRepository> locationHintRepositoryProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new BaseQuameraAppFunctionService_MembersInjector(bookingAvailabilityRepositoryProvider, businessDetailsRepositoryProvider, handoffPendingIntentFactoryProvider, searchRepositoryProvider, locationHintRepositoryProvider, cacheResolverProvider);
  }

  /**
   * Stores the value without a null check, replacing any earlier value; calling it twice on one
   * instance leaves the second value in place.
   */
  public static void injectBookingAvailabilityRepository(BaseQuameraAppFunctionService instance,
      BookingAvailabilityRepository bookingAvailabilityRepository) {
    instance.bookingAvailabilityRepository = bookingAvailabilityRepository;
  }

  public static void injectBusinessDetailsRepository(BaseQuameraAppFunctionService instance,
      BusinessDetailsRepository businessDetailsRepository) {
    instance.businessDetailsRepository = businessDetailsRepository;
  }

  public static void injectHandoffPendingIntentFactory(BaseQuameraAppFunctionService instance,
      HandoffPendingIntentFactory handoffPendingIntentFactory) {
    instance.handoffPendingIntentFactory = handoffPendingIntentFactory;
  }

  public static void injectSearchRepository(BaseQuameraAppFunctionService instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectLocationHintRepository(BaseQuameraAppFunctionService instance,
      LocationHintRepository locationHintRepository) {
    instance.locationHintRepository = locationHintRepository;
  }

  public static void injectCacheResolver(BaseQuameraAppFunctionService instance,
      BasicCacheResolver cacheResolver) {
    instance.cacheResolver = cacheResolver;
  }
}
