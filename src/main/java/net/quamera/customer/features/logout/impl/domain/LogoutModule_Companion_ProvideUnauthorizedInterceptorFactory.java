/*
 * Supplies an OkHttp Interceptor binding. get resolves an UnauthorizedInterceptor from the stored
 * provider and passes it to LogoutModule.Companion.provideUnauthorizedInterceptor, and that
 * method's result becomes the Interceptor handed out.
 */
package net.quamera.customer.features.logout.impl.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.logout.impl.interceptor.UnauthorizedInterceptor;

import okhttp3.Interceptor;

public final class LogoutModule_Companion_ProvideUnauthorizedInterceptorFactory implements Factory<Interceptor> {
  private final Provider<UnauthorizedInterceptor> interceptorProvider;

  private LogoutModule_Companion_ProvideUnauthorizedInterceptorFactory(
      Provider<UnauthorizedInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    return provideUnauthorizedInterceptor(interceptorProvider.get());
  }

  public static LogoutModule_Companion_ProvideUnauthorizedInterceptorFactory create(
      Provider<UnauthorizedInterceptor> interceptorProvider) {
    return new LogoutModule_Companion_ProvideUnauthorizedInterceptorFactory(interceptorProvider);
  }

  public static Interceptor provideUnauthorizedInterceptor(UnauthorizedInterceptor interceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null interceptor fails here instead of later inside the HTTP client.
    return Preconditions.checkNotNullFromProvides(LogoutModule.Companion.provideUnauthorizedInterceptor(interceptor));
  }
}
