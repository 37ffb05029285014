/*
 * Builds InTouchChannelsViewModel objects from an ExceptionLogger provider and an
 * InTouchChannelsProcessor provider. Each get call takes one value from each provider and passes
 * both to newInstance, which calls the view model constructor. The constructor is private, so
 * create is the only way to obtain a factory.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchChannelsViewModel_Factory implements Factory<InTouchChannelsViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<InTouchChannelsProcessor> processorProvider;

  private InTouchChannelsViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchChannelsProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public InTouchChannelsViewModel get() {
    // processorProvider is asked again on every call, so whether view models share a processor
    // depends on that provider alone.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static InTouchChannelsViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchChannelsProcessor> processorProvider) {
    return new InTouchChannelsViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static InTouchChannelsViewModel newInstance(ExceptionLogger exceptionLogger,
      InTouchChannelsProcessor processor) {
    return new InTouchChannelsViewModel(exceptionLogger, processor);
  }
}
