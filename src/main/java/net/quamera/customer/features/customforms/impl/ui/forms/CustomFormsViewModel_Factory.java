/*
 * Builds CustomFormsViewModel objects from three providers: an ExceptionLogger, a
 * CustomFormsProcessor and a CustomFormsPager. create stores the providers. get asks each one for
 * a value and hands all three to newInstance, which calls the view model's constructor. Each get
 * yields a new view model; whether its dependencies are new as well depends on how their providers
 * were bound.
 */
package net.quamera.customer.features.customforms.impl.ui.forms;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.impl.data.CustomFormsPager;
import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class CustomFormsViewModel_Factory implements Factory<CustomFormsViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<CustomFormsProcessor> processorProvider;

  private final Provider<CustomFormsPager> customFormsPagerProvider;

  private CustomFormsViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormsProcessor> processorProvider,
      Provider<CustomFormsPager> customFormsPagerProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
    this.customFormsPagerProvider = customFormsPagerProvider;
  }

  @Override
  public CustomFormsViewModel get() {
    // The arguments go in the order newInstance expects: logger, then processor, then pager. Each
    // get makes a new processor request, so a processor is not shared across view models unless
    // its binding is scoped.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get(), customFormsPagerProvider.get());
  }

  public static CustomFormsViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CustomFormsProcessor> processorProvider,
      Provider<CustomFormsPager> customFormsPagerProvider) {
    return new CustomFormsViewModel_Factory(exceptionLoggerProvider, processorProvider, customFormsPagerProvider);
  }

  public static CustomFormsViewModel newInstance(ExceptionLogger exceptionLogger,
      CustomFormsProcessor processor, CustomFormsPager customFormsPager) {
    return new CustomFormsViewModel(exceptionLogger, processor, customFormsPager);
  }
}
