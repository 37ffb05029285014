/*
 * Supplies TooManyParamsTrackInterceptor instances built around an ExceptionLogger. The factory
 * holds only the logger provider; get resolves that provider on every call and passes the result
 * to newInstance, which constructs a fresh interceptor.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class TooManyParamsTrackInterceptor_Factory implements Factory<TooManyParamsTrackInterceptor> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private TooManyParamsTrackInterceptor_Factory(
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public TooManyParamsTrackInterceptor get() {
    return newInstance(exceptionLoggerProvider.get());
  }

  public static TooManyParamsTrackInterceptor_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new TooManyParamsTrackInterceptor_Factory(exceptionLoggerProvider);
  }

  /**
   * Usable without a factory when an ExceptionLogger is already in hand.
   */
  public static TooManyParamsTrackInterceptor newInstance(ExceptionLogger exceptionLogger) {
    return new TooManyParamsTrackInterceptor(exceptionLogger);
  }
}
