/*
 * Builds BusinessShopViewModel for Dagger from an ExceptionLogger provider and a
 * BusinessShopProcessor provider. create keeps the providers unresolved. get resolves both, logger
 * first, and hands them to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class BusinessShopViewModel_Factory implements Factory<BusinessShopViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<BusinessShopProcessor> processorProvider;

  private BusinessShopViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessShopProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public BusinessShopViewModel get() {
    // Each call resolves a processor afresh, so a view model's processor is whatever the processor
    // provider yields at that moment.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static BusinessShopViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BusinessShopProcessor> processorProvider) {
    return new BusinessShopViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static BusinessShopViewModel newInstance(ExceptionLogger exceptionLogger,
      BusinessShopProcessor processor) {
    return new BusinessShopViewModel(exceptionLogger, processor);
  }
}
