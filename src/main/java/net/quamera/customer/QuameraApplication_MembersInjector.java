/*
 * Fills a QuameraApplication's injected fields from eleven providers passed in through create.
 * injectMembers calls get() on ten of them and passes the connection-handler provider on
 * unresolved. Each value then goes through a static inject method that assigns one field. These
 * static methods can also be called on their own to set a single field on an instance.
 */
package net.quamera.customer;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.customer.basic.android.data.cache.AppCache;
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper;
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver;
import net.quamera.customer.customer.api.domain.CustomerRepository;
import net.quamera.customer.lib.connection.ConnectionHandlerAsync;
import net.quamera.customer.mvvm.base.resolvers.CacheResolver;
import net.quamera.kmp.common.logic.navigation.Navigation;
import net.quamera.shared.analytics.api.consent.ConsentInitializer;
import net.quamera.shared.exceptions.api.ExceptionLogger;
import net.quamera.shared.marketingcloud.api.StartMarketingCloudUseCase;

/**
 * Writes straight into QuameraApplication's fields, so none of them can be private. Providers are
 * kept rather than values, so nothing is resolved until injectMembers runs.
 */
public final class QuameraApplication_MembersInjector implements MembersInjector<QuameraApplication> {
  /**
   * Supplies a whole Set of loaders, assigned as one value; an empty set is assigned like any
   * other.
   */
  private final Provider<Set<Navigation.NavigationMapLoader>> navigationMapLoadersProvider;

  private final Provider<ConsentInitializer> consentInitializerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<StartMarketingCloudUseCase> startMarketingCloudProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Kept for the whole life of the injector; it is the only provider passed through rather than
   * resolved.
   */
  private final Provider<ConnectionHandlerAsync> connectionHandlerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AppCache> appCacheProvider;

  private final Provider<CacheResolver> cacheResolverProvider;

  private final Provider<BasicExternalToolsAppResolver> externalToolsAppResolverProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Private, so instances come only from create. It just stores the providers and resolves
   * nothing.
   */
  private QuameraApplication_MembersInjector(
      Provider<Set<Navigation.NavigationMapLoader>> navigationMapLoadersProvider,
      Provider<ConsentInitializer> consentInitializerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<StartMarketingCloudUseCase> startMarketingCloudProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ConnectionHandlerAsync> connectionHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<AppCache> appCacheProvider,
      Provider<CacheResolver> cacheResolverProvider,
      Provider<BasicExternalToolsAppResolver> externalToolsAppResolverProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.navigationMapLoadersProvider = navigationMapLoadersProvider;
    this.consentInitializerProvider = consentInitializerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.startMarketingCloudProvider = startMarketingCloudProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.connectionHandlerProvider = connectionHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appCacheProvider = appCacheProvider;
    this.cacheResolverProvider = cacheResolverProvider;
    this.externalToolsAppResolverProvider = externalToolsAppResolverProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves and assigns in declaration order. If a get() throws, fields assigned before it keep
   * their values and later fields stay unset. Whether two injections share one instance depends on
   * each binding's scope, not on this class.
   */
  @Override
  public void injectMembers(QuameraApplication instance) {
    injectNavigationMapLoaders(instance, navigationMapLoadersProvider.get());
    injectConsentInitializer(instance, consentInitializerProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectStartMarketingCloud(instance, startMarketingCloudProvider.get());
    injectApplicationScope(instance, applicationScopeProvider.get());
    // The provider itself is stored instead of a value, so no ConnectionHandlerAsync is built
    // here; building one waits until that field's provider is called.
    injectConnectionHandlerProvider(instance, connectionHandlerProvider);
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectAppCache(instance, appCacheProvider.get());
    injectCacheResolver(instance, cacheResolverProvider.get());
    injectExternalToolsAppResolver(instance, externalToolsAppResolverProvider.get());
    injectExceptionLogger(instance, exceptionLoggerProvider.get());
  }

  /**
   * Factory used in place of the private constructor; it passes each provider through unchanged
   * and in the same order.
   */
  public static MembersInjector<QuameraApplication> create(
      Provider<Set<Navigation.NavigationMapLoader>> navigationMapLoadersProvider,
      Provider<ConsentInitializer> consentInitializerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<StartMarketingCloudUseCase> startMarketingCloudProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ConnectionHandlerAsync> connectionHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<AppCache> appCacheProvider,
      Provider<CacheResolver> cacheResolverProvider,
      Provider<BasicExternalToolsAppResolver> externalToolsAppResolverProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new QuameraApplication_MembersInjector(navigationMapLoadersProvider, consentInitializerProvider, customerRepositoryProvider, startMarketingCloudProvider, applicationScopeProvider, connectionHandlerProvider, analyticsHelperProvider, appCacheProvider, cacheResolverProvider, externalToolsAppResolverProvider, exceptionLoggerProvider);
  }

  /**
   * Assigns the field directly with no null check, so a null argument is stored as null.
   */
  public static void injectNavigationMapLoaders(QuameraApplication instance,
      Set<Navigation.NavigationMapLoader> navigationMapLoaders) {
    instance.navigationMapLoaders = navigationMapLoaders;
  }

  public static void injectConsentInitializer(QuameraApplication instance,
      ConsentInitializer consentInitializer) {
    instance.consentInitializer = consentInitializer;
  }

  public static void injectCustomerRepository(QuameraApplication instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectStartMarketingCloud(QuameraApplication instance,
      StartMarketingCloudUseCase startMarketingCloud) {
    instance.startMarketingCloud = startMarketingCloud;
  }

  public static void injectApplicationScope(QuameraApplication instance,
      CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  /**
   * The parameter is typed javax.inject.Provider; injectMembers passes the stored
   * dagger.internal.Provider here, which compiles because that type is assignable to
   * javax.inject.Provider.
   */
  public static void injectConnectionHandlerProvider(QuameraApplication instance,
      javax.inject.Provider<ConnectionHandlerAsync> connectionHandlerProvider) {
    instance.connectionHandlerProvider = connectionHandlerProvider;
  }

  public static void injectAnalyticsHelper(QuameraApplication instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppCache(QuameraApplication instance, AppCache appCache) {
    instance.appCache = appCache;
  }

  public static void injectCacheResolver(QuameraApplication instance, CacheResolver cacheResolver) {
    instance.cacheResolver = cacheResolver;
  }

  public static void injectExternalToolsAppResolver(QuameraApplication instance,
      BasicExternalToolsAppResolver externalToolsAppResolver) {
    instance.externalToolsAppResolver = externalToolsAppResolver;
  }

  public static void injectExceptionLogger(QuameraApplication instance,
      ExceptionLogger exceptionLogger) {
    instance.exceptionLogger = exceptionLogger;
  }
}
