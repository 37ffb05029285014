/*
 * Supplies HomeViewModel to Dagger from an exception logger and a HomeProcessor. Each get resolves
 * the processor provider, so every view model receives whatever HomeProcessor that provider
 * returns, new or shared depending on its binding.
 */
package net.quamera.customer.features.home.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<HomeProcessor> processorProvider;

  private HomeViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<HomeProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public HomeViewModel get() {
    // The logger is resolved before the processor, matching the constructor's parameter order.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<HomeProcessor> processorProvider) {
    return new HomeViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  // Direct construction path that bypasses the providers entirely.
  public static HomeViewModel newInstance(ExceptionLogger exceptionLogger,
      HomeProcessor processor) {
    return new HomeViewModel(exceptionLogger, processor);
  }
}
