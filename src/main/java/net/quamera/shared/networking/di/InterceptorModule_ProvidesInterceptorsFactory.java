package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import net.quamera.shared.networking.interceptor.AuthInterceptor;
import net.quamera.shared.networking.interceptor.HeadersInterceptor;
import net.quamera.shared.networking.interceptor.UrlFormatterInterceptor;

import okhttp3.Interceptor;

/**
 * Supplies the interceptor set from InterceptorModule. All three interceptors are resolved again
 * on every get() call.
 */
public final class InterceptorModule_ProvidesInterceptorsFactory implements Factory<Set<Interceptor>> {
  private final Provider<UrlFormatterInterceptor> urlFormatterInterceptorProvider;

  private final Provider<HeadersInterceptor> headersInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private InterceptorModule_ProvidesInterceptorsFactory(
      Provider<UrlFormatterInterceptor> urlFormatterInterceptorProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.urlFormatterInterceptorProvider = urlFormatterInterceptorProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // Arguments go in URL formatter, headers, auth order to match the providesInterceptors
    // signature. All three are resolved before the module method runs.
    return providesInterceptors(urlFormatterInterceptorProvider.get(), headersInterceptorProvider.get(), authInterceptorProvider.get());
  }

  public static InterceptorModule_ProvidesInterceptorsFactory create(
      Provider<UrlFormatterInterceptor> urlFormatterInterceptorProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new InterceptorModule_ProvidesInterceptorsFactory(urlFormatterInterceptorProvider, headersInterceptorProvider, authInterceptorProvider);
  }

  public static Set<Interceptor> providesInterceptors(UrlFormatterInterceptor urlFormatterInterceptor,
      HeadersInterceptor headersInterceptor, AuthInterceptor authInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. So no
    // consumer receives a null set, and the failure points at this binding.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.providesInterceptors(urlFormatterInterceptor, headersInterceptor, authInterceptor));
  }
}
