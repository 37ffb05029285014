/*
 * Builds RealCurrencySpecProvider objects from a ConfigRepository and a CacheResolver, each taken
 * from its own provider when get() runs. The static newInstance() does the construction, so get()
 * and callers that already hold both dependencies share one path; create() wraps the providers
 * because the constructor is private.
 */
package net.quamera.customer.utils.currency;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.config.api.domain.ConfigRepository;
import net.quamera.customer.mvvm.base.resolvers.CacheResolver;

public final class RealCurrencySpecProvider_Factory implements Factory<RealCurrencySpecProvider> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CacheResolver> cacheResolverProvider;

  private RealCurrencySpecProvider_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<CacheResolver> cacheResolverProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public RealCurrencySpecProvider get() {
    // Both providers are queried on every call, and a fresh RealCurrencySpecProvider is returned
    // each time.
    return newInstance(configRepositoryProvider.get(), cacheResolverProvider.get());
  }

  public static RealCurrencySpecProvider_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CacheResolver> cacheResolverProvider) {
    return new RealCurrencySpecProvider_Factory(configRepositoryProvider, cacheResolverProvider);
  }

  public static RealCurrencySpecProvider newInstance(ConfigRepository configRepository,
      CacheResolver cacheResolver) {
    return new RealCurrencySpecProvider(configRepository, cacheResolver);
  }
}
