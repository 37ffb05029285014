/*
 * Builds a RealCacheResolver from the Application, the AppCache, the customer and session
 * repositories and an ExceptionLogger. The create method stores the five providers without reading
 * any of them. The get method reads each provider once per call and passes the values to
 * newInstance, which forwards them to the constructor in the same order. No instance is kept, so
 * each get yields a new resolver.
 */
package net.quamera.customer.utils.mvvm;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.data.cache.AppCache;
import net.quamera.customer.customer.api.domain.CustomerRepository;
import net.quamera.customer.session.api.domain.SessionRepository;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class RealCacheResolver_Factory implements Factory<RealCacheResolver> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppCache> appCacheProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealCacheResolver_Factory(Provider<Application> applicationProvider,
      Provider<AppCache> appCacheProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.applicationProvider = applicationProvider;
    this.appCacheProvider = appCacheProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealCacheResolver get() {
    // Java evaluates arguments left to right, so the providers are read in exactly this order:
    // application, cache, customer repository, session repository, logger. The order must also
    // match the parameter order of newInstance.
    return newInstance(applicationProvider.get(), appCacheProvider.get(), customerRepositoryProvider.get(), sessionRepositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealCacheResolver_Factory create(Provider<Application> applicationProvider,
      Provider<AppCache> appCacheProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RealCacheResolver_Factory(applicationProvider, appCacheProvider, customerRepositoryProvider, sessionRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * The parameters mirror the provider fields one for one, so adding a dependency means changing
   * the fields, the private constructor, create, get and this method together.
   */
  public static RealCacheResolver newInstance(Application application, AppCache appCache,
      CustomerRepository customerRepository, SessionRepository sessionRepository,
      ExceptionLogger exceptionLogger) {
    return new RealCacheResolver(application, appCache, customerRepository, sessionRepository, exceptionLogger);
  }
}
