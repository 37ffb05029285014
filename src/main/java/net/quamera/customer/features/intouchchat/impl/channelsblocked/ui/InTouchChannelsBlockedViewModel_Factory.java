/*
 * Builds InTouchChannelsBlockedViewModel for Dagger from an ExceptionLogger and an
 * InTouchChannelsBlockedProcessor. get() resolves both providers on each call and passes them to
 * newInstance. Whether every ViewModel gets its own processor depends on how the processor binding
 * is scoped, not on this factory.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class InTouchChannelsBlockedViewModel_Factory implements Factory<InTouchChannelsBlockedViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<InTouchChannelsBlockedProcessor> processorProvider;

  private InTouchChannelsBlockedViewModel_Factory(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchChannelsBlockedProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public InTouchChannelsBlockedViewModel get() {
    // The logger is resolved before the processor, matching the constructor's parameter order.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static InTouchChannelsBlockedViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchChannelsBlockedProcessor> processorProvider) {
    return new InTouchChannelsBlockedViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static InTouchChannelsBlockedViewModel newInstance(ExceptionLogger exceptionLogger,
      InTouchChannelsBlockedProcessor processor) {
    return new InTouchChannelsBlockedViewModel(exceptionLogger, processor);
  }
}
