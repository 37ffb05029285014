/*
 * Supplies the "me" repository. create() captures the service and logger providers, and each get()
 * resolves both and passes them to newInstance(), which calls the constructor. The factory keeps
 * no state beyond the two providers, so repeated get() calls give separate repositories. Whether
 * those repositories share a service depends on how the service provider is scoped.
 */
package net.quamera.customer.features.booksyclub.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

/**
 * Builds RealQuameraClubMeRepository. Unlike the enrollment factory, the service is resolved
 * immediately on each get(), not deferred.
 */
public final class RealQuameraClubMeRepository_Factory implements Factory<RealQuameraClubMeRepository> {
  private final Provider<QuameraClubMeService> serviceProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealQuameraClubMeRepository_Factory(Provider<QuameraClubMeService> serviceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.serviceProvider = serviceProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealQuameraClubMeRepository get() {
    // Both providers are called on every get(), service first. A failure while building the
    // service therefore surfaces here, before the repository exists.
    return newInstance(serviceProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealQuameraClubMeRepository_Factory create(
      Provider<QuameraClubMeService> serviceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RealQuameraClubMeRepository_Factory(serviceProvider, exceptionLoggerProvider);
  }

  public static RealQuameraClubMeRepository newInstance(QuameraClubMeService service,
      ExceptionLogger exceptionLogger) {
    return new RealQuameraClubMeRepository(service, exceptionLogger);
  }
}
