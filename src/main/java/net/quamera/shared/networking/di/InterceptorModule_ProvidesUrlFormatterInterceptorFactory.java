/*
 * Binds UrlFormatterInterceptor as an okhttp3 Interceptor. get() resolves the concrete interceptor
 * from its provider, hands it to InterceptorModule.INSTANCE.providesUrlFormatterInterceptor and
 * returns that method's result. Each get() repeats both steps.
 */
package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.networking.interceptor.UrlFormatterInterceptor;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvidesUrlFormatterInterceptorFactory implements Factory<Interceptor> {
  private final Provider<UrlFormatterInterceptor> interceptorProvider;

  private InterceptorModule_ProvidesUrlFormatterInterceptorFactory(
      Provider<UrlFormatterInterceptor> interceptorProvider) {
    // The only state the factory holds. It is set once here and never reassigned.
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    return providesUrlFormatterInterceptor(interceptorProvider.get());
  }

  public static InterceptorModule_ProvidesUrlFormatterInterceptorFactory create(
      Provider<UrlFormatterInterceptor> interceptorProvider) {
    return new InterceptorModule_ProvidesUrlFormatterInterceptorFactory(interceptorProvider);
  }

  public static Interceptor providesUrlFormatterInterceptor(UrlFormatterInterceptor interceptor) {
    // A null result from the module method is rejected with NullPointerException. The module
    // decides whether the returned object is the same instance it was given.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesUrlFormatterInterceptor(interceptor));
  }
}
