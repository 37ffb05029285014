/*
 * Dagger factory that builds a Resolvers bundle from nine resolver providers. create() stores the
 * providers. Each get() pulls one value from every provider and hands them to newInstance, which
 * calls the Resolvers constructor directly, so each call yields a new Resolvers object. The
 * resolvers inside it may be shared if their providers return the same instance. Unlike the
 * module-based factories, nothing here checks the dependencies or the result for null.
 */
package net.quamera.customer.mvvm.base.resolvers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver;
import net.quamera.customer.utils.analytics.AnalyticsResolver;

/**
 * Each field is the source of one Resolvers constructor argument and is fixed when the factory is
 * created.
 */
public final class Resolvers_Factory implements Factory<Resolvers> {
  private final Provider<RequestsResolver> requestsResolverProvider;

  private final Provider<ResourcesResolver> resourcesResolverProvider;

  private final Provider<CacheResolver> cacheResolverProvider;

  private final Provider<AnalyticsResolver> analyticsResolverProvider;

  private final Provider<LegacyResultResolver> legacyResultResolverProvider;

  private final Provider<LocalizationHelperResolver> localizationHelperResolverProvider;

  private final Provider<UtilsResolver> utilsResolverProvider;

  private final Provider<ExternalToolsResolver> externalToolsResolverProvider;

  private final Provider<BasicFirestoreResolver> firestoreResolverProvider;

  private Resolvers_Factory(Provider<RequestsResolver> requestsResolverProvider,
      Provider<ResourcesResolver> resourcesResolverProvider,
      Provider<CacheResolver> cacheResolverProvider,
      Provider<AnalyticsResolver> analyticsResolverProvider,
      Provider<LegacyResultResolver> legacyResultResolverProvider,
      Provider<LocalizationHelperResolver> localizationHelperResolverProvider,
      Provider<UtilsResolver> utilsResolverProvider,
      Provider<ExternalToolsResolver> externalToolsResolverProvider,
      Provider<BasicFirestoreResolver> firestoreResolverProvider) {
    this.requestsResolverProvider = requestsResolverProvider;
    this.resourcesResolverProvider = resourcesResolverProvider;
    this.cacheResolverProvider = cacheResolverProvider;
    this.analyticsResolverProvider = analyticsResolverProvider;
    this.legacyResultResolverProvider = legacyResultResolverProvider;
    this.localizationHelperResolverProvider = localizationHelperResolverProvider;
    this.utilsResolverProvider = utilsResolverProvider;
    this.externalToolsResolverProvider = externalToolsResolverProvider;
    this.firestoreResolverProvider = firestoreResolverProvider;
  }

  @Override
  public Resolvers get() {
    // The providers are queried in declaration order, so any side effects of creating a dependency
    // happen in that order before Resolvers is constructed.
    return newInstance(requestsResolverProvider.get(), resourcesResolverProvider.get(), cacheResolverProvider.get(), analyticsResolverProvider.get(), legacyResultResolverProvider.get(), localizationHelperResolverProvider.get(), utilsResolverProvider.get(), externalToolsResolverProvider.get(), firestoreResolverProvider.get());
  }

  public static Resolvers_Factory create(Provider<RequestsResolver> requestsResolverProvider,
      Provider<ResourcesResolver> resourcesResolverProvider,
      Provider<CacheResolver> cacheResolverProvider,
      Provider<AnalyticsResolver> analyticsResolverProvider,
      Provider<LegacyResultResolver> legacyResultResolverProvider,
      Provider<LocalizationHelperResolver> localizationHelperResolverProvider,
      Provider<UtilsResolver> utilsResolverProvider,
      Provider<ExternalToolsResolver> externalToolsResolverProvider,
      Provider<BasicFirestoreResolver> firestoreResolverProvider) {
    return new Resolvers_Factory(requestsResolverProvider, resourcesResolverProvider, cacheResolverProvider, analyticsResolverProvider, legacyResultResolverProvider, localizationHelperResolverProvider, utilsResolverProvider, externalToolsResolverProvider, firestoreResolverProvider);
  }

  /**
   * Static, so callers that already hold the resolvers can build a Resolvers without providers;
   * the arguments reach the constructor in the same order and are not checked for null.
   */
  public static Resolvers newInstance(RequestsResolver requestsResolver,
      ResourcesResolver resourcesResolver, CacheResolver cacheResolver,
      AnalyticsResolver analyticsResolver, LegacyResultResolver legacyResultResolver,
      LocalizationHelperResolver localizationHelperResolver, UtilsResolver utilsResolver,
      ExternalToolsResolver externalToolsResolver, BasicFirestoreResolver firestoreResolver) {
    return new Resolvers(requestsResolver, resourcesResolver, cacheResolver, analyticsResolver, legacyResultResolver, localizationHelperResolver, utilsResolver, externalToolsResolver, firestoreResolver);
  }
}
