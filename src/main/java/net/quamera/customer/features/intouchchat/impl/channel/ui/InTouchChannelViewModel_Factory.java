/*
 * Builds InTouchChannelViewModel from an ExceptionLogger and an InTouchChannelProcessor, resolving
 * both from providers on each get() and passing them through newInstance.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class InTouchChannelViewModel_Factory implements Factory<InTouchChannelViewModel> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<InTouchChannelProcessor> processorProvider;

  private InTouchChannelViewModel_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchChannelProcessor> processorProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public InTouchChannelViewModel get() {
    // Because the processor provider is asked on every get(), each view model receives whatever
    // that provider returns, which is a new processor whenever that provider is
    // InTouchChannelProcessor_Factory.
    return newInstance(exceptionLoggerProvider.get(), processorProvider.get());
  }

  public static InTouchChannelViewModel_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<InTouchChannelProcessor> processorProvider) {
    return new InTouchChannelViewModel_Factory(exceptionLoggerProvider, processorProvider);
  }

  public static InTouchChannelViewModel newInstance(ExceptionLogger exceptionLogger,
      InTouchChannelProcessor processor) {
    return new InTouchChannelViewModel(exceptionLogger, processor);
  }
}
