/*
 * Dagger factory for the Set of OkHttp interceptors. get() resolves a map keyed by
 * InterceptorPriority and passes it to InterceptorModule.INSTANCE.providesInterceptors, which
 * returns the set. The static providesInterceptors lets callers do the same without a factory
 * instance.
 */
package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;

/**
 * Supplies the interceptor set from InterceptorModule. The interceptor map is resolved again on
 * every get() call.
 */
public final class InterceptorModule_ProvidesInterceptorsFactory implements Factory<Set<Interceptor>> {
  private final Provider<Map<InterceptorPriority, Interceptor>> interceptorsProvider;

  private InterceptorModule_ProvidesInterceptorsFactory(
      Provider<Map<InterceptorPriority, Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public Set<Interceptor> get() {
    return providesInterceptors(interceptorsProvider.get());
  }

  public static InterceptorModule_ProvidesInterceptorsFactory create(
      Provider<Map<InterceptorPriority, Interceptor>> interceptorsProvider) {
    return new InterceptorModule_ProvidesInterceptorsFactory(interceptorsProvider);
  }

  public static Set<Interceptor> providesInterceptors(Map<InterceptorPriority, Interceptor> interceptors) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers of the set never receive null.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesInterceptors(interceptors));
  }
}
