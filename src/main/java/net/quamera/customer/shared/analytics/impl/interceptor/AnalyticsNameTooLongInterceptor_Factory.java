/*
 * Creates AnalyticsNameTooLongInterceptor from an Android Context and a BasicCacheResolver, both
 * resolved from their providers on each get().
 */
package net.quamera.customer.shared.analytics.impl.interceptor;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class AnalyticsNameTooLongInterceptor_Factory implements Factory<AnalyticsNameTooLongInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private AnalyticsNameTooLongInterceptor_Factory(Provider<Context> contextProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.contextProvider = contextProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public AnalyticsNameTooLongInterceptor get() {
    // cacheResolverProvider is asked for a resolver on every call. The interceptor shares a
    // resolver with the other resolver-based interceptors only if that binding is scoped.
    return newInstance(contextProvider.get(), cacheResolverProvider.get());
  }

  public static AnalyticsNameTooLongInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new AnalyticsNameTooLongInterceptor_Factory(contextProvider, cacheResolverProvider);
  }

  /**
   * Static path used by callers that already hold both dependencies, bypassing the providers.
   */
  public static AnalyticsNameTooLongInterceptor newInstance(Context context,
      BasicCacheResolver cacheResolver) {
    return new AnalyticsNameTooLongInterceptor(context, cacheResolver);
  }
}
