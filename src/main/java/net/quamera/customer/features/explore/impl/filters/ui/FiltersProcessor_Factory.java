/*
 * Builds FiltersProcessor objects for Dagger from providers for the cache resolver, the feature
 * flags and the filters analytics. The providers stay unresolved until get is called. get then
 * asks each one for a value, in constructor order, and passes the values to newInstance.
 * newInstance is the only place the constructor is called. It serves both get and any caller that
 * already holds the three values, and no instance is kept between calls.
 */
package net.quamera.customer.features.explore.impl.filters.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.features.explore.impl.filters.analytics.FiltersAnalytics;
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class FiltersProcessor_Factory implements Factory<FiltersProcessor> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<FiltersAnalytics> analyticsProvider;

  private FiltersProcessor_Factory(Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<FiltersAnalytics> analyticsProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FiltersProcessor get() {
    // The providers are called in argument order, so an exception from an earlier provider means
    // the later ones are never asked.
    return newInstance(cacheResolverProvider.get(), featureFlagsProvider.get(), analyticsProvider.get());
  }

  public static FiltersProcessor_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<FiltersAnalytics> analyticsProvider) {
    return new FiltersProcessor_Factory(cacheResolverProvider, featureFlagsProvider, analyticsProvider);
  }

  public static FiltersProcessor newInstance(BasicCacheResolver cacheResolver,
      FeatureFlags featureFlags, FiltersAnalytics analytics) {
    return new FiltersProcessor(cacheResolver, featureFlags, analytics);
  }
}
