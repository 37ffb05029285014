/*
 * Supplies CustomFormSignViewModel objects to Dagger from an ExceptionLogger and a
 * CustomFormSignProcessor. The create method stores both providers. Each get reads them in that
 * order and passes the values to newInstance, which calls the view model constructor.
 * CustomFormSignViewModel_HiltModules places this view model in Hilt's view model map.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CustomFormSignViewModel_Factory implements Factory<CustomFormSignViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<CustomFormSignProcessor> processorProvider;

  private CustomFormSignViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormSignProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public CustomFormSignViewModel get() {
    // Each call builds a new view model together with a processor taken from processorProvider at
    // that moment. Two get calls therefore never share a view model, and they share a processor
    // only if its binding is scoped.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static CustomFormSignViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormSignProcessor> processorProvider) {
    return new CustomFormSignViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static CustomFormSignViewModel newInstance(ExceptionLogger exceptionLogger,
      CustomFormSignProcessor processor) {
    return new CustomFormSignViewModel(exceptionLogger, processor);
  }
}
