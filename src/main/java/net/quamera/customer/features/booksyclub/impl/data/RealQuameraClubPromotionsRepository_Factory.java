/*
 * Supplies the promotions repository. Two providers are held from create(), both are resolved
 * eagerly in get(), and construction is left to the static newInstance(). Each get() makes a fresh
 * repository, and the factory keeps no cache of its own.
 */
package net.quamera.customer.features.booksyclub.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

/**
 * Builds RealQuameraClubPromotionsRepository from a service and an exception logger.
 */
public final class RealQuameraClubPromotionsRepository_Factory implements Factory<RealQuameraClubPromotionsRepository> {
  private final Provider<QuameraClubPromotionsService> serviceProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private RealQuameraClubPromotionsRepository_Factory(
      Provider<QuameraClubPromotionsService> serviceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.serviceProvider = serviceProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public RealQuameraClubPromotionsRepository get() {
    // The service is resolved before the logger, and both are resolved before the constructor
    // runs. An exception from either provider leaves no partly built repository.
    return newInstance(serviceProvider.get(), exceptionLoggerProvider.get());
  }

  public static RealQuameraClubPromotionsRepository_Factory create(
      Provider<QuameraClubPromotionsService> serviceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new RealQuameraClubPromotionsRepository_Factory(serviceProvider, exceptionLoggerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a repository can be built without going
   * through the providers.
   */
  public static RealQuameraClubPromotionsRepository newInstance(QuameraClubPromotionsService service,
      ExceptionLogger exceptionLogger) {
    return new RealQuameraClubPromotionsRepository(service, exceptionLogger);
  }
}
