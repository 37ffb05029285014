/*
 * Exposes the concrete CaptchaInterceptor as a plain OkHttp Interceptor binding. get resolves the
 * concrete interceptor from its provider and passes it to the module companion's
 * provideCaptchaInterceptor method. The result is then checked, so a null return fails at once
 * instead of entering the HTTP client's interceptor chain.
 */
package net.quamera.shared.captcha.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.captcha.impl.interceptor.CaptchaInterceptor;

import okhttp3.Interceptor;

public final class CaptchaModule_Companion_ProvideCaptchaInterceptorFactory implements Factory<Interceptor> {
  private final Provider<CaptchaInterceptor> interceptorProvider;

  private CaptchaModule_Companion_ProvideCaptchaInterceptorFactory(
      Provider<CaptchaInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    return provideCaptchaInterceptor(interceptorProvider.get());
  }

  public static CaptchaModule_Companion_ProvideCaptchaInterceptorFactory create(
      Provider<CaptchaInterceptor> interceptorProvider) {
    return new CaptchaModule_Companion_ProvideCaptchaInterceptorFactory(interceptorProvider);
  }

  public static Interceptor provideCaptchaInterceptor(CaptchaInterceptor interceptor) {
    // checkNotNullFromProvides throws a NullPointerException naming a provides method if the
    // companion method returns null.
    return Preconditions.checkNotNullFromProvides(CaptchaModule.Companion.provideCaptchaInterceptor(interceptor));
  }
}
