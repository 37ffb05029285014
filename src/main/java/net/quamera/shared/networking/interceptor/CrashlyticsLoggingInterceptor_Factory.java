/*
 * Builds CrashlyticsLoggingInterceptor objects for Dagger, taking the ExceptionLogger they need
 * from a provider. get() fetches the logger and hands it to newInstance, the one place that calls
 * the constructor.
 */
package net.quamera.shared.networking.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CrashlyticsLoggingInterceptor_Factory implements Factory<CrashlyticsLoggingInterceptor> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private CrashlyticsLoggingInterceptor_Factory(Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public CrashlyticsLoggingInterceptor get() {
    // A new interceptor is built on every call; this factory keeps no instance for reuse.
    return newInstance(exceptionLoggerProvider.get());
  }

  public static CrashlyticsLoggingInterceptor_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new CrashlyticsLoggingInterceptor_Factory(exceptionLoggerProvider);
  }

  public static CrashlyticsLoggingInterceptor newInstance(ExceptionLogger exceptionLogger) {
    return new CrashlyticsLoggingInterceptor(exceptionLogger);
  }
}
