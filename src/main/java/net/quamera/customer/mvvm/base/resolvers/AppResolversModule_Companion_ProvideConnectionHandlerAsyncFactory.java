/*
 * Dagger factory that supplies a ConnectionHandlerAsync. On each get() it takes the
 * BasicCacheResolver from its provider and passes it to
 * AppResolversModule.Companion.provideConnectionHandlerAsync. The static method lets a caller that
 * already has the resolver skip the provider. A null result becomes a NullPointerException through
 * Preconditions.checkNotNullFromProvides.
 */
package net.quamera.customer.mvvm.base.resolvers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.lib.connection.ConnectionHandlerAsync;

public final class AppResolversModule_Companion_ProvideConnectionHandlerAsyncFactory implements Factory<ConnectionHandlerAsync> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private AppResolversModule_Companion_ProvideConnectionHandlerAsyncFactory(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public ConnectionHandlerAsync get() {
    return provideConnectionHandlerAsync(cacheResolverProvider.get());
  }

  public static AppResolversModule_Companion_ProvideConnectionHandlerAsyncFactory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new AppResolversModule_Companion_ProvideConnectionHandlerAsyncFactory(cacheResolverProvider);
  }

  public static ConnectionHandlerAsync provideConnectionHandlerAsync(
      BasicCacheResolver cacheResolver) {
    return Preconditions.checkNotNullFromProvides(AppResolversModule.Companion.provideConnectionHandlerAsync(cacheResolver));
  }
}
