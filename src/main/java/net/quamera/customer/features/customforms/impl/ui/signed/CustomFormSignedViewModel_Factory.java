/*
 * Supplies CustomFormSignedViewModel objects to Dagger from an ExceptionLogger and a
 * CustomFormSignedProcessor. The create method stores both providers. Each get reads them in that
 * order and passes the values to newInstance. CustomFormSignedViewModel_HiltModules places the
 * view model in Hilt's view model map.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CustomFormSignedViewModel_Factory implements Factory<CustomFormSignedViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<CustomFormSignedProcessor> processorProvider;

  private CustomFormSignedViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormSignedProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public CustomFormSignedViewModel get() {
    // Each call builds a new view model with a processor fetched from processorProvider at that
    // moment. Separate get calls share a processor only if its binding is scoped.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static CustomFormSignedViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormSignedProcessor> processorProvider) {
    return new CustomFormSignedViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static CustomFormSignedViewModel newInstance(ExceptionLogger exceptionLogger,
      CustomFormSignedProcessor processor) {
    return new CustomFormSignedViewModel(exceptionLogger, processor);
  }
}
