/*
 * Builds WhereViewModel from a WhereProcessor and an ExceptionLogger. create stores the two
 * providers, and get resolves both and passes them to newInstance, which calls the constructor;
 * each get returns a new view model.
 */
package net.quamera.customer.features.searchhub.impl.where.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class WhereViewModel_Factory implements Factory<WhereViewModel> {
  private final Provider<WhereProcessor> processorProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private WhereViewModel_Factory(Provider<WhereProcessor> processorProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.processorProvider = processorProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public WhereViewModel get() {
    // The processor is resolved before the logger, and both are taken afresh on each call. Because
    // WhereProcessor_Factory does not cache, every view model also gets its own new
    // WhereProcessor.
    return newInstance(processorProvider.get(), exceptionLoggerProvider.get());
  }

  public static WhereViewModel_Factory create(Provider<WhereProcessor> processorProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new WhereViewModel_Factory(processorProvider, exceptionLoggerProvider);
  }

  public static WhereViewModel newInstance(WhereProcessor processor,
      ExceptionLogger exceptionLogger) {
    return new WhereViewModel(processor, exceptionLogger);
  }
}
