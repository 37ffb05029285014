/*
 * Creates DebugToastTrackInterceptor from an Android Context and a BasicCacheResolver. It takes
 * the same dependencies, in the same order, as the AnalyticsNameTooLongInterceptor factory.
 */
package net.quamera.customer.shared.analytics.impl.interceptor;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class DebugToastTrackInterceptor_Factory implements Factory<DebugToastTrackInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private DebugToastTrackInterceptor_Factory(Provider<Context> contextProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.contextProvider = contextProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public DebugToastTrackInterceptor get() {
    // Context and resolver are resolved on each call, and the interceptor holds those instances
    // rather than their providers. With unscoped bindings, each call builds a new interceptor.
    return newInstance(contextProvider.get(), cacheResolverProvider.get());
  }

  public static DebugToastTrackInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new DebugToastTrackInterceptor_Factory(contextProvider, cacheResolverProvider);
  }

  /**
   * Static path for callers that already hold the Context and resolver, passed straight to the
   * constructor.
   */
  public static DebugToastTrackInterceptor newInstance(Context context,
      BasicCacheResolver cacheResolver) {
    return new DebugToastTrackInterceptor(context, cacheResolver);
  }
}
