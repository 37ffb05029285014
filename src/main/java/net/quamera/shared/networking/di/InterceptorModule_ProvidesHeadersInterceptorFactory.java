/*
 * Turns the HeadersInterceptor binding into an okhttp3 Interceptor. get() obtains the concrete
 * interceptor and passes it through InterceptorModule.INSTANCE.providesHeadersInterceptor, so what
 * callers receive is whatever that module method returns, typed as Interceptor.
 */
package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.networking.interceptor.HeadersInterceptor;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvidesHeadersInterceptorFactory implements Factory<Interceptor> {
  private final Provider<HeadersInterceptor> interceptorProvider;

  private InterceptorModule_ProvidesHeadersInterceptorFactory(
      Provider<HeadersInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    // The provider is consulted on every get(). The factory stores nothing besides the provider
    // itself.
    return providesHeadersInterceptor(interceptorProvider.get());
  }

  public static InterceptorModule_ProvidesHeadersInterceptorFactory create(
      Provider<HeadersInterceptor> interceptorProvider) {
    return new InterceptorModule_ProvidesHeadersInterceptorFactory(interceptorProvider);
  }

  public static Interceptor providesHeadersInterceptor(HeadersInterceptor interceptor) {
    // If the module method yields null, NullPointerException is thrown here rather than later,
    // when the interceptor is used.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesHeadersInterceptor(interceptor));
  }
}
