/*
 * Builds PackagesViewModel objects from an exception logger, the business details session, a
 * PackagesProcessor and a PackagesUiStateMapper. Each get call pulls all four from their providers
 * and hands them to newInstance. The session type is also one of PackagesProcessor's inputs.
 * Whether the view model and its processor see the same session therefore depends on that
 * binding's scope.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class PackagesViewModel_Factory implements Factory<PackagesViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<BusinessDetailsSession> businessDetailsSessionProvider;

  private final Provider<PackagesProcessor> processorProvider;

  private final Provider<PackagesUiStateMapper> uiStateMapperProvider;

  private PackagesViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<PackagesProcessor> processorProvider,
      Provider<PackagesUiStateMapper> uiStateMapperProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.businessDetailsSessionProvider = businessDetailsSessionProvider;
    this.processorProvider = processorProvider;
    this.uiStateMapperProvider = uiStateMapperProvider;
  }

  @Override
  public PackagesViewModel get() {
    // Every call returns a distinct view model. Arguments follow the constructor order: logger,
    // session, processor, mapper.
    return newInstance(exceptionLoggerProvider.get(), businessDetailsSessionProvider.get(), processorProvider.get(), uiStateMapperProvider.get());
  }

  public static PackagesViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessDetailsSession> businessDetailsSessionProvider,
      Provider<PackagesProcessor> processorProvider,
      Provider<PackagesUiStateMapper> uiStateMapperProvider) {
    return new PackagesViewModel_Factory(exceptionLoggerProvider, businessDetailsSessionProvider, processorProvider, uiStateMapperProvider);
  }

  /**
   * Direct constructor call for callers that already hold the four dependencies. Nothing is
   * checked or cached.
   */
  public static PackagesViewModel newInstance(ExceptionLogger exceptionLogger,
      BusinessDetailsSession businessDetailsSession, PackagesProcessor processor,
      PackagesUiStateMapper uiStateMapper) {
    return new PackagesViewModel(exceptionLogger, businessDetailsSession, processor, uiStateMapper);
  }
}
