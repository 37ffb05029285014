/*
 * Creates EnvironmentTrackFilter from a BasicCacheResolver and a SharedBuildConfig. create() keeps
 * the two providers, and get() resolves both and passes them through the static newInstance.
 * Callers that already hold both dependencies can call newInstance directly.
 */
package net.quamera.customer.shared.analytics.impl.filter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class EnvironmentTrackFilter_Factory implements Factory<EnvironmentTrackFilter> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private EnvironmentTrackFilter_Factory(Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
  }

  @Override
  public EnvironmentTrackFilter get() {
    // Both dependencies are resolved when the filter is built, so the filter holds concrete
    // instances rather than providers and sees no later rebinding.
    return newInstance(cacheResolverProvider.get(), sharedBuildConfigProvider.get());
  }

  public static EnvironmentTrackFilter_Factory create(Provider<BasicCacheResolver> cacheResolverProvider,
      Provider<SharedBuildConfig> sharedBuildConfigProvider) {
    return new EnvironmentTrackFilter_Factory(cacheResolverProvider, sharedBuildConfigProvider);
  }

  public static EnvironmentTrackFilter newInstance(BasicCacheResolver cacheResolver,
      SharedBuildConfig sharedBuildConfig) {
    return new EnvironmentTrackFilter(cacheResolver, sharedBuildConfig);
  }
}
