/*
 * Builds CustomFormPopUpViewModel objects from an ExceptionLogger provider and a
 * CustomFormPopUpProcessor provider. create keeps the providers. get draws one value from each and
 * passes them to newInstance, which calls the view model's constructor.
 */
package net.quamera.customer.features.customforms.impl.ui.popup;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CustomFormPopUpViewModel_Factory implements Factory<CustomFormPopUpViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<CustomFormPopUpProcessor> processorProvider;

  private CustomFormPopUpViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormPopUpProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public CustomFormPopUpViewModel get() {
    // Each call asks the processor provider again, so every view model gets whatever processor
    // that binding supplies.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static CustomFormPopUpViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormPopUpProcessor> processorProvider) {
    return new CustomFormPopUpViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static CustomFormPopUpViewModel newInstance(ExceptionLogger exceptionLogger,
      CustomFormPopUpProcessor processor) {
    return new CustomFormPopUpViewModel(exceptionLogger, processor);
  }
}
