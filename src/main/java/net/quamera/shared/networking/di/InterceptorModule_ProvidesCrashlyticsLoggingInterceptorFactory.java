/*
 * Converts the CrashlyticsLoggingInterceptor binding into an okhttp3 Interceptor. get() resolves
 * the concrete type from its provider and routes it through
 * InterceptorModule.INSTANCE.providesCrashlyticsLoggingInterceptor. Consumers therefore see only
 * the Interceptor interface, not the concrete class.
 */
package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.networking.interceptor.CrashlyticsLoggingInterceptor;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvidesCrashlyticsLoggingInterceptorFactory implements Factory<Interceptor> {
  private final Provider<CrashlyticsLoggingInterceptor> interceptorProvider;

  private InterceptorModule_ProvidesCrashlyticsLoggingInterceptorFactory(
      Provider<CrashlyticsLoggingInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    // Each call resolves the provider again, so this factory keeps no interceptor between calls.
    return providesCrashlyticsLoggingInterceptor(interceptorProvider.get());
  }

  public static InterceptorModule_ProvidesCrashlyticsLoggingInterceptorFactory create(
      Provider<CrashlyticsLoggingInterceptor> interceptorProvider) {
    return new InterceptorModule_ProvidesCrashlyticsLoggingInterceptorFactory(interceptorProvider);
  }

  /**
   * Static path used by get(). It also lets a caller that already holds the concrete interceptor
   * obtain the Interceptor form directly.
   */
  public static Interceptor providesCrashlyticsLoggingInterceptor(
      CrashlyticsLoggingInterceptor interceptor) {
    // The module's result is checked for null, and a null result throws NullPointerException
    // instead of being handed to the client builder or any other consumer.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesCrashlyticsLoggingInterceptor(interceptor));
  }
}
