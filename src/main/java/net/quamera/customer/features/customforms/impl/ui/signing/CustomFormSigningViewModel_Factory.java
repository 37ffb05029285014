/*
 * Builds CustomFormSigningViewModel objects from two providers, one for an exception logger and
 * one for a signing processor. create stores the providers. Each get pulls one value from each
 * provider and passes them to newInstance, which calls the view model constructor directly, so
 * callers that already hold both values can skip the providers.
 */
package net.quamera.customer.features.customforms.impl.ui.signing;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CustomFormSigningViewModel_Factory implements Factory<CustomFormSigningViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<CustomFormSigningProcessor> processorProvider;

  private CustomFormSigningViewModel_Factory(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormSigningProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public CustomFormSigningViewModel get() {
    // The logger is fetched before the processor, matching the constructor's parameter order.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static CustomFormSigningViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormSigningProcessor> processorProvider) {
    return new CustomFormSigningViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static CustomFormSigningViewModel newInstance(ExceptionLogger exceptionLogger,
      CustomFormSigningProcessor processor) {
    return new CustomFormSigningViewModel(exceptionLogger, processor);
  }
}
