/*
 * Dagger factory that builds BirthdayDialogViewModel from an ExceptionLogger and a
 * BirthdayDialogProcessor. create stores both providers. Each get call asks them for values,
 * logger first, and passes the results to newInstance, which calls the constructor, so every view
 * model gets the processor the provider returns at that moment.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class BirthdayDialogViewModel_Factory implements Factory<BirthdayDialogViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<BirthdayDialogProcessor> processorProvider;

  private BirthdayDialogViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BirthdayDialogProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public BirthdayDialogViewModel get() {
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static BirthdayDialogViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BirthdayDialogProcessor> processorProvider) {
    return new BirthdayDialogViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  /**
   * Static so callers that already hold a logger and a processor can build the view model without
   * going through the providers.
   */
  public static BirthdayDialogViewModel newInstance(ExceptionLogger exceptionLogger,
      BirthdayDialogProcessor processor) {
    return new BirthdayDialogViewModel(exceptionLogger, processor);
  }
}
