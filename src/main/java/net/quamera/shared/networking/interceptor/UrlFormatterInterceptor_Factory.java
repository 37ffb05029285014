/*
 * Dagger factory that builds a UrlFormatterInterceptor around a UrlFormatter. get() resolves the
 * formatter through the provider on each call and constructs a new interceptor from it via
 * newInstance.
 */
package net.quamera.shared.networking.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UrlFormatterInterceptor_Factory implements Factory<UrlFormatterInterceptor> {
  private final Provider<UrlFormatter> urlFormatterProvider;

  private UrlFormatterInterceptor_Factory(Provider<UrlFormatter> urlFormatterProvider) {
    this.urlFormatterProvider = urlFormatterProvider;
  }

  @Override
  public UrlFormatterInterceptor get() {
    return newInstance(urlFormatterProvider.get());
  }

  /**
   * The only way to obtain the factory, because the constructor is private.
   */
  public static UrlFormatterInterceptor_Factory create(Provider<UrlFormatter> urlFormatterProvider) {
    return new UrlFormatterInterceptor_Factory(urlFormatterProvider);
  }

  public static UrlFormatterInterceptor newInstance(UrlFormatter urlFormatter) {
    return new UrlFormatterInterceptor(urlFormatter);
  }
}
