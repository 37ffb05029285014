/*
 * Exposes AuthInterceptor to the graph as an OkHttp Interceptor. get() fetches the concrete
 * interceptor, passes it through InterceptorModule.INSTANCE.providesAuthInterceptor and returns
 * the result typed only as the Interceptor interface.
 */
package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.networking.interceptor.AuthInterceptor;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvidesAuthInterceptorFactory implements Factory<Interceptor> {
  private final Provider<AuthInterceptor> interceptorProvider;

  private InterceptorModule_ProvidesAuthInterceptorFactory(
      Provider<AuthInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    // A new call through the module happens on every get(). Reuse of one interceptor depends on
    // the AuthInterceptor provider.
    return providesAuthInterceptor(interceptorProvider.get());
  }

  public static InterceptorModule_ProvidesAuthInterceptorFactory create(
      Provider<AuthInterceptor> interceptorProvider) {
    return new InterceptorModule_ProvidesAuthInterceptorFactory(interceptorProvider);
  }

  public static Interceptor providesAuthInterceptor(AuthInterceptor interceptor) {
    // A null from the module method fails here with NullPointerException. The module may return
    // the instance as is or a different Interceptor.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesAuthInterceptor(interceptor));
  }
}
