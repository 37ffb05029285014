/*
 * Builds an EppoExperimentsDataSource from a single CacheResolver. The create method stores the
 * provider, and each get reads it once and passes the value through newInstance to the
 * constructor.
 */
package net.quamera.customer.utils.featuremanagement;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.mvvm.base.resolvers.CacheResolver;

public final class EppoExperimentsDataSource_Factory implements Factory<EppoExperimentsDataSource> {
  private final Provider<CacheResolver> cacheResolverProvider;

  private EppoExperimentsDataSource_Factory(Provider<CacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public EppoExperimentsDataSource get() {
    // A new data source is made on every call, and this factory keeps none of them.
    return newInstance(cacheResolverProvider.get());
  }

  public static EppoExperimentsDataSource_Factory create(
      Provider<CacheResolver> cacheResolverProvider) {
    return new EppoExperimentsDataSource_Factory(cacheResolverProvider);
  }

  public static EppoExperimentsDataSource newInstance(CacheResolver cacheResolver) {
    return new EppoExperimentsDataSource(cacheResolver);
  }
}
